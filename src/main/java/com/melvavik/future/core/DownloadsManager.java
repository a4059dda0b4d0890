/*
 * Queues URL downloads and runs them one at a time as Task instances, sending each state change to
 * subscribers keyed by URL through the inherited subscription methods. download(url, target) adds
 * an entry to mDownloads and calls startDownloads, which picks an entry, starts a Task and records
 * it in mTasks. When a task completes, its entry is removed and the next one is started, so the
 * chain runs until the queue is empty. onWifiEnabled starts or stops the chain depending on
 * connectivity and the mobile-download preference. stateDrawable builds a three-image icon that
 * subscribes to a URL and changes its image and progress with each notified Download.
 */
package com.melvavik.future.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.modules.bible.db.DataBaseHelper;
import com.melvavik.demo.modules.bible.db.DataBaseManager;
import com.melvavik.demo.player.utils.AsyncTaskWatcher;
import com.melvavik.demo.player.utils.DownloadTask;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.OnAttachmentDownloadListener;
import com.melvavik.midrange.widgets.ProgressDrawable;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import su.calvarel.player.ITrackRecord;

public class DownloadsManager extends BaseSubscribersManager<Download> implements OnAttachmentDownloadListener {

    public static final String ARG_DOWNLOAD_DATA = "downlad.data";
    public static final String ACTION_STARTED = "downloads.started";
    public static final String ACTION_FINISHED = "downloads.finished";
    public static final String ACTION_PROGRESS = "downloads.progress";
    public static final String ACTION_CANCEL = "downloads.cancel";

    /**
     * Filled lazily by getInstance with the Context of the first call; later calls reuse it and
     * ignore their Context.
     */
    public static DownloadsManager sDownloadsManager;
    /**
     * These values travel in a Download's responseCode field, which onProgress instead sets to
     * HTTP 200; that value matches no case in stateDrawable's switch, so the icon keeps its last
     * selection.
     */
    public static final int STATE_QUEUED = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_CANCELLED = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_COMPLETED = 90;

    public HashMap<String, Download> mPersistentDownloads = new HashMap<>();
    /**
     * Pending and running downloads keyed by URL; an entry is removed only when its task completes
     * or is cancelled through cancel.
     */
    public HashMap<String, Download> mDownloads = new HashMap<String, Download>();
    public Context mContext;
    /**
     * Tasks started by startDownloads, keyed by the same URL as their mDownloads entry.
     */
    public HashMap<String, Task> mTasks = new HashMap<String, Task>();
    /**
     * True while a task chain is running; it makes startDownloads a no-op, so at most one task is
     * started at a time.
     */
    public boolean isDownloadsStarted = false;

    public DownloadsManager(Context c) {
        this.mContext = c;
    }

    /**
     * Reads the "allow_mobile_downloads" preference, which is false when it has never been set.
     */
    public boolean allowedMobileDownloads() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("allow_mobile_downloads", false);
    }

    public static Drawable stateDrawable(Context context, String record, ModuleTheme theme) {
        return stateDrawable(context, record, theme, null, null, null);
    }

    /**
     * Once ThemeUtils.LoadSvgButton hands the loaded SVG drawable to its callback, it becomes the
     * icon of a state drawable, which is passed on to the listener.
     */
    public static void stateSvgDrawable(Context context, final String uri, final String prefix, final ModuleTheme theme, final View view, final ThemeUtils.IDrawableLoaderListener listener) {
        ThemeUtils.LoadSvgButton(context, theme, svgg -> {
            Drawable d = stateDrawable(context, uri, theme, svgg,
                null, null);
            listener.onDrawableReady( d );
        }, prefix, view);
    }

    public static Drawable stateDrawable(Context context, String record, ModuleTheme theme, Drawable icon, Drawable topIcon, Drawable topIcon2) {
        ProgressDrawable p = new ProgressDrawable(
                ThemeUtils.drawable(context, R.drawable.pict_downloaded_animated_2),
                ThemeUtils.drawable(context, R.drawable.pict_downloaded));
        ProgressDrawable cp = new ProgressDrawable(
                ThemeUtils.drawable(context, R.drawable.ico_close_small),
                ThemeUtils.drawable(context, R.drawable.ico_close_small));
        // The close image is never updated after this, so it is set to full progress here.
        cp.setProgress(100);
        MultiDrawable ic;
        ic = new MultiDrawable(
                new Drawable[]{p,
                        icon == null? ThemeUtils.drawable(context, R.drawable.pict_downloaded) : icon,
                        cp,
                });

        // STATE_QUEUED is 1, so before any notification the icon child (index 1) is shown.
        ic.setSelected(STATE_QUEUED);
        DownloadStateAdapter adapter = new DownloadStateAdapter() {
            int mState = STATE_QUEUED;

            @Override
            public void onAccept(Download download) {
                // Runs the state switch first so that mState reflects this download before the
                // progress check below.
                onDownloadStateChanged(download);
                if(download.realmGet$length() > 0 && mState == STATE_RUNNING) {
                    // Percentage of bytes received: progress 250 of length 1000 gives 0.25 × 100 =
                    // 25. A length of 0 is skipped, which avoids dividing by zero.
                    p.setProgress((int) ((float) download.realmGet$progress() / (float) download.realmGet$length() * 100f));
                }
            }

            @Override
            public void onDownloadStateChanged(Download download) {
                super.onDownloadStateChanged(download);
                // selected index: 0 - progress, 1 - icon, 2 - close
                switch (download.realmGet$responseCode()) {
                    case STATE_QUEUED:
                        ic.setSelected(1);
                        break;
                    case STATE_RUNNING:
                        ic.setSelected(0);
                        break;
                    case STATE_ERROR:
                        ic.setSelected(1);
                        break;
                    case STATE_COMPLETED:
                        ic.setSelected(2);
                        break;
                    case STATE_PAUSED:
                        ic.setSelected(2);
                        break;
                }
                // STATE_CANCELLED has no case, so the selection stays as it was, but mState still
                // records the new code.
                mState = download.realmGet$responseCode();
            }
        };
        // The adapter receives every Download notified for this record's URL from here on.
        getInstance(context).subscribe(record, adapter);
        // Multiplies each child's RGB by the theme's line colour and adds nothing, tinting all
        // three images alike.
        ic.setColorFilter(new LightingColorFilter(theme.getLinesColor(), 0));
        return ic;
    }



    public static DownloadsManager getInstance(Context c) {
        if(sDownloadsManager == null) {
            sDownloadsManager = new DownloadsManager(c);
        }
        return sDownloadsManager;
    }

    private void notify(String key, int state) {
        Download download = makeStateMessage(key, state);
        notify(key, download);
    }

    private void notify(String key, Download state) {
        // An exception thrown by one subscriber's consumer is printed and does not propagate to
        // the caller of notify.
        forEach(key, (consumer, it) -> {
            try {
                consumer.accept(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, state);
    }

    /**
     * Only sends a state: QUEUED if a chain is running, PAUSED otherwise; it neither starts nor
     * stops a task.
     */
    public <T extends ITrackRecord> void toggleDownload(String url) {
        if(isDownloadsStarted) {
            mPersistentDownloads.containsKey(url);
            notify(url, STATE_QUEUED);
        } else {
            notify(url, STATE_PAUSED);
        }
    }

    public void cancel(String uri) {
        // Only a task that accepts cancellation is treated as complete, which removes its queue
        // entry and starts the next download; otherwise just the task reference is dropped.
        if(mTasks.containsKey(uri) && mTasks.get(uri).cancel(true)) {
            mTasks.remove(uri);
            onDownloadTaskComplete(uri);
            return;
        }
        mTasks.remove(uri);
    }

    /**
     * Builds a message carrying only the URI and the state code; every other field keeps its
     * default.
     */
    public Download makeStateMessage(String uri, int state) {
        Download download = new Download();
        download.realmSet$responseCode(state);
        download.realmSet$uri(uri);
        return download;
    }

    public void download(ITrackRecord m) {
        // A URL that is already queued is ignored, unlike download(url, target), which replaces
        // the entry.
        if(mDownloads.containsKey(m.getAudioURI())) {
            return;
        } else {
            Download download = new Download();
            download.realmSet$uri(m.getAudioURI());
            mDownloads.put(m.getAudioURI(), download);
            notify(m.getAudioURI());
        }
    }

    private Download findFirstUncompleteDownload() {
        for (Download value : mDownloads.values()) {
            // Prefers an active entry whose progress is below its length, or whose progress is
            // still 0 (for example progress 0 of length 0). Failing that, it takes whichever entry
            // the HashMap iterates first, and null when the map is empty.
            if (value.realmGet$active() && (value.realmGet$progress() < value.realmGet$length() || value.realmGet$progress() == 0)) {
                return value;
            }
        }
        if(mDownloads.values().size() > 0) {
            return new ArrayList<>(mDownloads.values()).get(0);
        } else {
            return null;
        }
    }

    private void onProgress(String uri, long contentLength, long downloaded) {
        if(mDownloads.containsKey(uri)) {
            Download download = mDownloads.get(uri);
            download.realmSet$length(contentLength);
            download.realmSet$progress(downloaded);
            download.realmSet$active(true);
            download.realmSet$responseCode(HttpURLConnection.HTTP_OK);
            notify(uri);
        }

    }

    private void startDownloads() {
        DownloadsManager dm = this;
        Download model = findFirstUncompleteDownload();
        if(model != null && !isDownloadsStarted) {
            isDownloadsStarted = true;
            // Cancels any earlier task for the same URL before a new task replaces it in mTasks.
            if(mTasks.containsKey(model.realmGet$uri())) {
                Task task = mTasks.get(model.realmGet$uri());
                if(!task.isCancelled())
                    task.cancel(true);
            }
            Task t;
            // Without a target the three-argument Task is used; otherwise the target is passed to
            // the four-argument constructor. In both cases the timeout argument is 0.
            if(TextUtils.isEmpty(model.realmGet$target())) {
                t = new Task(mContext, new AsyncTaskWatcher<String>() {
                    @Override
                    public void onProgressChanged(int progress, int len, int piece) {
                        model.realmSet$length(len);
                        model.realmSet$progress(progress);
                        model.realmSet$responseCode(STATE_RUNNING);
                        dm.notify(model.realmGet$uri(), model);
                    }

                    @Override
                    public void onTaskComplete(String s, int i) {
                        dm.notify(model.realmGet$uri(), STATE_COMPLETED);
                        Handler h = new Handler(Looper.getMainLooper());
                        // The next download is started 100 ms later on the main looper:
                        // onDownloadTaskComplete clears the running flag, drops this entry and
                        // calls startDownloads again.
                        h.postDelayed(()->{
                            onDownloadTaskComplete(model.realmGet$uri());
                        }, 100);
                    }
                }, 0);
            } else {
                t = new Task(mContext, new AsyncTaskWatcher<String>() {


                    @Override
                    public void onProgressChanged(int progress, int len, int piece) {
                        model.realmSet$length(len);
                        model.realmSet$progress(progress);
                        model.realmSet$responseCode(STATE_RUNNING);
                        dm.notify(model.realmGet$uri(), model);
                    }

                    @Override
                    public void onTaskComplete(String s, int i) {
                        dm.notify(model.realmGet$uri(), STATE_COMPLETED);
                        Handler h = new Handler(Looper.getMainLooper());
                        h.postDelayed(()->{
                            onDownloadTaskComplete(model.realmGet$uri());
                        }, 100);
                    }
                }, 0, model.realmGet$target());
            }

            mTasks.put(model.realmGet$uri(), t);

            t.execute(model.realmGet$uri());
        }
    }

    /**
     * Cancels and forgets every task but leaves mDownloads intact, so a later startDownloads
     * resumes the queue.
     */
    private void stopDownloads() {
        for (Task value : mTasks.values()) {
            if (!(value).isCancelled()) {
                value.cancel(true);
            }
        }
        mTasks.clear();
        isDownloadsStarted = false;
    }

    /**
     * A "/databases" download is a Bible version's database: now in place, it becomes a
     * translation.
     */
    private void onDownloadedFileRenamed(String uri, String pathTo, String name) {
        DataBaseManager.getInstance().addDownloadedVersion(uri, name);
    }

    /**
     * The flag must be cleared before startDownloads, or the guard there would stop the next task
     * from starting.
     */
    private void onDownloadTaskComplete(String uri) {
        isDownloadsStarted = false;
        mDownloads.remove(uri);
        startDownloads();
    }

    public void onWifiEnabled(boolean enabled) {
        // Wi-Fi alone is enough; without it, downloads continue only if the mobile-download
        // preference is on.
        if(enabled || allowedMobileDownloads()) {
            startDownloads();
        } else {
            stopDownloads();
        }
    }

    @Override
    public Download get(String forUri) {
        return mDownloads.get(forUri);
    }

    /**
     * Replaces any queued entry for the same URL. The new entry starts at once only if no task is
     * running.
     */
    public void download(String url, String target) {
        Download download = new Download();
        download.realmSet$uri(url);
        download.realmSet$target(target);
        mDownloads.put(url, download);
        startDownloads();
    }

    public boolean isDownloadedOrQueued(String uri) {
        // Consults only mPersistentDownloads, not the queue in mDownloads.
        return mPersistentDownloads.containsKey(uri);
    }

    public String getDownloadedFileName(String fromUri) {
        if(mPersistentDownloads.containsKey(fromUri)) {
            return mPersistentDownloads.get(fromUri).realmGet$storedFileName();
        } else {
            return null;
        }
    }

    /**
     * Behaves the same as get: the queued entry for the URI, or null.
     */
    public Download status(String uri) {
        if(mDownloads.containsKey(uri)) {
            return mDownloads.get(uri);
        } else {
            return null;
        }
    }

    @Override
    public void onAttachmentDownloadUpdate(String url, @androidx.annotation.IntRange(from = 0, to = 100L) int percent) {
    }

    @Override
    public void onAttachmentDownloadedFinished(String uri) {
    }

    @Override
    public void onAttachmentDownloadedSuccess(String uri) {

    }

    @Override
    public void onAttachmentDownloadedError(String uri) {

    }

    public class Task extends DownloadTask {
        public Task(Context context, AsyncTaskWatcher<String> l, int t, boolean isDatabaseUpdate) {
            super(context, l, t, isDatabaseUpdate);
        }

        public Task(Context context, AsyncTaskWatcher<String> l, int t, String b) {
            super(context, l, t, b);
        }

        public Task(Context context, AsyncTaskWatcher<String> l, int timeout) {
            super(context, l, timeout);
        }

        @Override
        public void onStarts() {
            super.onStarts();
            // Marking the entry active makes findFirstUncompleteDownload prefer it over idle
            // entries.
            Download d = mDownloads.get(getUrl());
            if(d != null) {
                d.realmSet$active(true);
            }
            DownloadsManager.this.notify(getUrl(), STATE_RUNNING);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only a download that succeeded and received a file name, and whose target is exactly
            // "/databases", is moved where DataBaseHelper opens databases, under its URL's last path
            // segment as DataBaseManager.getVersionInfo names it. COMPLETED is sent in every case.
            if(s != null && !TextUtils.isEmpty(getReceivedFileName())) {
                Download download = mDownloads.get(getUrl());
                if("/databases".equals(download.realmGet$target())) {
                    File src = getDownloadedFile();
                    // The helper is built here only to obtain the directory path where it opens
                    // databases.
                    File dstDir = new File(new DataBaseHelper(mContext, src.getName()).getDbPath());
                    File dst = new File(dstDir, src.getName());
                    // An absent file (the download failed) is neither moved nor joined.
                    if (src.exists() && src.renameTo(dst)) {
                        onDownloadedFileRenamed(download.realmGet$uri(), dstDir.getPath(), dst.getName());
                    }
                }
            }
            DownloadsManager.this.notify(getUrl(), STATE_COMPLETED);
        }
    }

    public static class MultiDrawable extends Drawable {
        /**
         * Only the child at index mSelected is drawn; the initial value -1 draws nothing.
         */
        public Drawable[] mDrawables = new Drawable[0];
        public int mSelected = -1;

        public MultiDrawable(Drawable... drawables) {
            this.mDrawables = drawables;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Out-of-range indices draw nothing instead of throwing.
            if (0 <= mSelected && mSelected < mDrawables.length)
                mDrawables[mSelected].draw(canvas);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent whatever the children are.
            return PixelFormat.TRANSLUCENT;
        }

        public int getCount() {
            return mDrawables.length;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha, colour filter and bounds go to every child, so a newly selected child already
            // has the same settings.
            for (Drawable d : mDrawables)
                d.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            for (Drawable d : mDrawables)
                d.setColorFilter(colorFilter);
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);
            for (Drawable d : mDrawables)
                d.setBounds(left, top, right, bottom);
        }

        @Override
        public Drawable mutate() {
            // The copy holds mutated children but starts unselected at -1, because mSelected is
            // not carried over.
            Drawable [] dr = new Drawable[mDrawables.length];
            for(int i = 0; i < mDrawables.length; i++) {
                dr[i] = mDrawables[i].mutate();
            }
            return new MultiDrawable(dr);
        }

        public void setSelected(int item) {
            mSelected = item;
            invalidateSelf();
        }
    }

    /**
     * accept is final and only forwards to onAccept. onDownloadStateChanged runs only where a
     * subclass calls it, as stateDrawable's adapter does.
     */
    public static abstract class DownloadStateAdapter implements Consumer<Download> {
        @Override
        public final void accept(Download download) throws Exception {
            onAccept(download);
        }

        public void onAccept(Download download) {
        }

        public void onDownloadStateChanged(Download download) {

        }
    }

}
