package su.calvarel.wlazydrawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import su.calvarel.images.MemoryLimitPool;

/**
 * LazyDrawable showing an image from a url. On the first draw the image is read on a background
 * thread (from the disk cache under cacheSubPath if an earlier load stored it there), decoded
 * with a sampling that keeps it within the memory pool, and shown; a failure calls
 * handleLoadError(). Subclasses change how the bytes are fetched and decoded.
 */
public class RemoteDrawable extends LazyDrawable {
    public static final String DEFAULT_CACHE_PATH = "remote_drawables";
    public static final int MAX_SIDE = 1024;

    public static ThreadPoolExecutor sExecutor;
    public static MemoryLimitPool sMemoryLimitPool;

    public final Context mAppContext;
    public final String mUrl;
    public final String mCacheKey;
    public final String mCacheSubPath;
    public MemoryLimitPool mPool;
    public int mDecodedWidth = -1;
    public int mDecodedHeight = -1;
    public boolean mLoadError = false;

    public RemoteDrawable(Context context, String url, String cacheKey, int width, int height) {
        this(context, url, cacheKey, DEFAULT_CACHE_PATH, width, height);
    }

    public RemoteDrawable(Context context, String url, String cacheKey, String cacheSubPath, int width, int height) {
        super(width, height);
        mAppContext = context.getApplicationContext();
        mUrl = url;
        mCacheKey = cacheKey;
        mCacheSubPath = cacheSubPath;
    }

    @Override
    public void requestLoad() {
        mPool = buildMemoryLimitPool(mAppContext);
        executor().execute(() -> {
            Drawable d = readBitmap(mUrl);
            if (d == null) {
                handleLoadError();
            } else {
                setDrawable(d);
            }
        });
    }

    private ThreadPoolExecutor executor() {
        synchronized (RemoteDrawable.class) {
            if (sExecutor == null) {
                sExecutor = new ThreadPoolExecutor(getExecutorPoolSize(), getExecutorMaxPoolSize(),
                        30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            }
            return sExecutor;
        }
    }

    /**
     * Opens the image bytes; null when there are none.
     */
    public InputStream getInputStream(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // A server that stalls is given up on, so it cannot hold a loader thread for good.
        connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(35));
        connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(35));
        return connection.getInputStream();
    }

    /**
     * Reads, caches and decodes the image; null when it cannot be read or decoded, or does not fit
     * the memory pool.
     */
    public Drawable readBitmap(String url) {
        byte[] bytes;
        try {
            bytes = readBytes(url);
        } catch (IOException e) {
            return null;
        }
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        mDecodedWidth = options.outWidth;
        mDecodedHeight = options.outHeight;
        onSizeDecoded(options.outWidth, options.outHeight);
        int sampling = Math.max(1, getSampling());
        while (mPool != null && !mPool.acquire(bitmapBytes(sampling))) {
            if (options.outWidth / sampling <= 1 && options.outHeight / sampling <= 1) {
                return null;
            }
            sampling *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampling;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            if (mPool != null) {
                mPool.release(bitmapBytes(sampling));
            }
            return null;
        }
        return new BitmapDrawable(mAppContext.getResources(), bitmap);
    }

    private long bitmapBytes(int sampling) {
        return 4L * Math.max(1, (mDecodedWidth + sampling - 1) / sampling)
                * Math.max(1, (mDecodedHeight + sampling - 1) / sampling);
    }

    private byte[] readBytes(String url) throws IOException {
        File dir = new File(mAppContext.getCacheDir(), mCacheSubPath);
        File cached = new File(dir, Integer.toHexString((mCacheKey + "|" + url).hashCode()));
        if (cached.isFile()) {
            try (InputStream in = new FileInputStream(cached)) {
                return readAll(in);
            }
        }
        byte[] bytes;
        try (InputStream in = getInputStream(url)) {
            if (in == null) {
                return null;
            }
            bytes = readAll(in);
        }
        if (dir.isDirectory() || dir.mkdirs()) {
            File tmp = new File(dir, cached.getName() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(bytes);
            }
            if (!tmp.renameTo(cached)) {
                tmp.delete();
            }
        }
        return bytes;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public boolean isGif() {
        String path = Uri.parse(mUrl).getPath();
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }

    /**
     * Power-of-two sampling that brings the longer side of the image to at most MAX_SIDE pixels.
     */
    public int getSampling() {
        int sampling = 1;
        while (Math.max(mDecodedWidth, mDecodedHeight) / sampling > MAX_SIDE) {
            sampling *= 2;
        }
        return sampling;
    }

    /**
     * Gives the bitmap's bytes back to the memory pool and frees it.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (mPool != null) {
            mPool.release(4L * bitmap.getWidth() * bitmap.getHeight());
        }
        bitmap.recycle();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        Drawable old = mDrawable;
        super.setDrawable(drawable);
        if (old instanceof BitmapDrawable && old != drawable && ((BitmapDrawable) old).getBitmap() != null) {
            recycleBitmap(((BitmapDrawable) old).getBitmap());
        }
    }

    /**
     * The pool decoded images count against: by default one shared pool of an eighth of the heap.
     * Null means no limit.
     */
    public MemoryLimitPool buildMemoryLimitPool(Context context) {
        synchronized (RemoteDrawable.class) {
            if (sMemoryLimitPool == null) {
                sMemoryLimitPool = new MemoryLimitPool(Runtime.getRuntime().maxMemory() / 8);
            }
            return sMemoryLimitPool;
        }
    }

    public int getExecutorPoolSize() {
        return 2;
    }

    public int getExecutorMaxPoolSize() {
        return 4;
    }

    public void onSizeDecoded(int width, int height) {
        invalidateSelfOnUiThread();
    }

    public void onLoadingError() {
    }

    public synchronized void handleLoadError() {
        mLoadError = true;
        onLoadingError();
    }
}
