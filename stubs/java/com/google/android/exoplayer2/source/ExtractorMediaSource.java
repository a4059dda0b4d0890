// Stand-in for ExoPlayer 2.x (not served by any registry here): a plain player device that decodes nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource extends MediaSource {
    public interface EventListener {
        void onLoadError(IOException error);
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        super(uri);
    }
}
