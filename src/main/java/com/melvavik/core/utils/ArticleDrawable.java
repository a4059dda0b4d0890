/*
 * Image drawable built on RemoteDrawable that fetches image bytes from a URL and applies local
 * sizing rules. getInputStream supplies the bytes: it decodes inline base64 data URLs and
 * downloads anything else with a blocking OkHttp GET. readBitmap times the base class's decode,
 * logs the time and passes any decoded bitmap to the onBitmapReady hook. Sizes come in through
 * onSizeDecoded or setSizeStored and drive getSampling and the stored-size getters.
 */
package com.melvavik.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import su.calvarel.images.MemoryLimitPool;
import su.calvarel.wlazydrawable.LazyDrawable;
import su.calvarel.wlazydrawable.RemoteDrawable;

public class ArticleDrawable extends RemoteDrawable {

    public static final String TAG = "RD!";

    /**
     * Set only by setSizeStored; getSampling and the stored-size getters check it.
     */
    public boolean mSizeStored = false;
    public int[] mStoredSize = new int[2];
    public boolean mBitmapAlreadyLoaded = false;
    public boolean mNoCacheWrite = true;
    public String mReferer = null;
    public Context mContext;

    public ArticleDrawable(Context context, String url, String referer, String cacheKey, int width, int height, LazyDrawable.ScaleType scaleType) {
        super(context, url, cacheKey, width, height);
        init(context, url, referer, width, height, scaleType);
    }

    public ArticleDrawable(Context context, String url, String cacheKey, String referer, String cacheSubPath, int width, int height, LazyDrawable.ScaleType scaleType) {
        super(context, url, cacheKey, cacheSubPath, width, height);
        init(context, url, referer, width, height, scaleType);
    }

    private void init(Context context,  String url, String referer, int width, int height, LazyDrawable.ScaleType scaleType) {
        mContext = context;
        setScaleType(scaleType);
        // Relative URLs are rejected, so callers must pass an absolute or data URL.
        if (url.startsWith("/"))
            throw new IllegalStateException();
        this.mReferer = referer;
    }

    public Context getContext() { return mContext;}

    @Override
    public @Nullable InputStream getInputStream(String url) throws IOException {
        InputStream is = null;
        if (url.startsWith("data:image/")) {
            // The payload is the second comma-separated field, so
            // "data:image/png;base64,<payload>" yields <payload>; a URL with no comma throws
            // ArrayIndexOutOfBoundsException here.
            String base64 = url.split(",")[1];
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            is = new ByteArrayInputStream(bytes);
        } else {
            OkHttpClient client = new OkHttpClient.Builder()
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // execute() blocks the calling thread until the response arrives.
            Response response = client.newCall(request).execute();
            // On success the caller receives the open body stream and must close it to release the
            // response; on failure the response is closed here and null is returned.
            if (response.isSuccessful()) {
                is = response.body().byteStream();
            } else {
                response.close();
            }
        }
        return is;
    }

    @Override
    public Drawable readBitmap(String url) {
        // GIFs are not decoded: an opaque red ColorDrawable is returned on every SDK level.
        if (isGif()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return new ColorDrawable(0xFFFF0000);
            } else {
                return new ColorDrawable(0xFFFF0000);
            }
        }
        long ticks = System.currentTimeMillis();
        Drawable ret = super.readBitmap(url);
        long delta = System.currentTimeMillis() - ticks;
        Log.d(TAG, "readBitmap() time:" + String.valueOf(delta) + " ms" + " (thread:" + Thread.currentThread() + ")");
        // Only a BitmapDrawable with a non-null bitmap reaches onBitmapReady; other results are
        // returned as they are.
        if (ret != null && ret instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable)ret).getBitmap();
            if (bm != null)
                onBitmapReady(url, bm);
        }
        return ret;
    }

    @Override
    public int getSampling() {
        // Example: a stored size of 640 by 480 returns 1, while 1024 by 600, or no stored size,
        // defers to the base class.
        if (mSizeStored && (mStoredSize[0] < 800 &&
                mStoredSize[1] < 800))
            return 1;
        else
            return super.getSampling();
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        super.recycleBitmap(bitmap);
    }

    @Override
    public MemoryLimitPool buildMemoryLimitPool(Context context) {
        return null;
    }

    @Override
    public int getExecutorPoolSize() {
        // 8 and 16 are the core and maximum pool sizes requested for the loading executor.
        return 8;
    }

    @Override
    public int getExecutorMaxPoolSize() {
        return 16;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onSizeDecoded(int width, int height) {
        // Records the decoded size but leaves mSizeStored unchanged, so getSampling and the
        // getters still treat the size as unknown until setSizeStored runs.
        mStoredSize[0] = width;
        mStoredSize[1] = height;
        // Invalidates only when a callback, such as a hosting view, is attached.
        if (getCallback() !=  null)
            invalidateSelfOnUiThread();
    }

    @Override
    public void onLoadingError() {
    }

    public void onBitmapReady(String url, Bitmap bitmap) {

    }

    public void setSizeStored(int width, int height) {
        mStoredSize[0] = width;
        mStoredSize[1] = height;
        mSizeStored = true;
    }

    public String getReferer() {
        return mReferer;
    }

    /**
     * Throws RuntimeException until setSizeStored has been called.
     */
    public int getStoredWidth() {
        if (mSizeStored) {
            return mStoredSize[0];
        }
        else
            throw new RuntimeException("unknown size");
    }

    public int getStoredHeight() {
        if (mSizeStored) {
            return mStoredSize[1];
        }
        else
            throw new RuntimeException("unknown size");
    }

    @Override
    public synchronized void handleLoadError() {
        // Load errors are ignored once a bitmap has been loaded.
        if (!mBitmapAlreadyLoaded)
            super.handleLoadError();
    }

    /**
     * When the object is collected, its drawable is cleared through setDrawable(null).
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        setDrawable(null);
    }
}
