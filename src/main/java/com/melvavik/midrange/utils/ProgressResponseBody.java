/*
 * Wraps a response body so that every read of its content reports download progress, tagged with a
 * URI, to an OnAttachmentDownloadListener. Content type and length are delegated to the wrapped
 * body. The source is wrapped once and cached, so all readers share one byte counter.
 */
package com.melvavik.midrange.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody responseBody;
    public BufferedSource bufferedSource;
    public final OnAttachmentDownloadListener progressListener;
    public String mUri;

    public ProgressResponseBody(String uri, ResponseBody responseBody, OnAttachmentDownloadListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        mUri = uri;
    }

    @Override public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override public long contentLength() {
        return responseBody.contentLength();
    }

    @Override public BufferedSource source() {
        if (bufferedSource == null) {
            // Building the wrapper only once keeps totalBytesRead cumulative across repeated
            // source() calls.
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // A read that hits end of stream reports 100.
                float p = 100;
                if (bytesRead != -1) {
                    // When the length is unknown (-1) or zero, progress reads as 0. Otherwise, for
                    // example, 512 of 2048 bytes gives 25.
                    p = responseBody.contentLength() > 0 ? 100 * ((float) totalBytesRead / responseBody.contentLength()) : 0;
                }
                // The listener is optional; without one, bytes still pass through unchanged.
                if (progressListener != null) {
                    progressListener.onAttachmentDownloadUpdate(mUri, (int) p);
                }
                return bytesRead;
            }
        };
    }
}
