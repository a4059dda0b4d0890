/*
 * Streams a file as an upload body in 2048-byte chunks and reports percentage progress to
 * UploadCallbacks. Progress updates are posted to the main thread. Error and finish callbacks run
 * on whatever thread writes the body.
 */
package com.melvavik.midrange.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public File mFile;
    public ProgressResponseBody responseBody;
    public static final int DEFAULT_BUFFER_SIZE = 2048;
    public String mPath;
    public MediaType mMediaType;

    public interface UploadCallbacks {
        void onUploadProgressUpdate(int percentage);

        void onUploadError();

        void onUploadFinish();

    }

    public UploadCallbacks mListener;

    public ProgressRequestBody(final MediaType media_type, final File file, final UploadCallbacks listener) {
        this.mMediaType = media_type;
        this.mFile = file;
        this.mListener = listener;
    }

    /**
     * The factory returns the plain RequestBody type but builds a progress-reporting instance.
     */
    public static RequestBody create(final MediaType media_type, final File file, final UploadCallbacks listener) {
        return new ProgressRequestBody(media_type, file, listener);
    }

    @Override
    public MediaType contentType() {
        return mMediaType;
    }

    @Override
    public long contentLength() throws IOException {
        // Reports the file's size so the declared length matches the bytes writeTo sends.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;

        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                // Progress is posted before the chunk is counted, so each update reflects bytes
                // sent before that chunk. For a 5000-byte file, updates show 0, 40 and 81 percent.
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // The listener hears about the failure, and the exception is still rethrown so the
            // request itself fails.
            mListener.onUploadError();
            throw e;
        } finally {
            // Runs after both success and error, so onUploadFinish follows onUploadError on
            // failure. It fires before the input stream is closed.
            mListener.onUploadFinish();
            in.close();
        }
    }

    public class ProgressUpdater implements Runnable {
        public long mUploaded;
        public long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            // Integer division on longs truncates: 2048 of 5000 gives 204800 / 5000 = 40.
            mListener.onUploadProgressUpdate((int) (100 * mUploaded / mTotal));
        }
    }
}
