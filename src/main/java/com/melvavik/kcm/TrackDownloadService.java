/*
 * Runs as a foreground service that takes download requests from the default EventBus and fetches
 * each URL into a file on its own thread. A start event spawns an InnerDownloadThread unless
 * mQueue already holds that URL. The shared semaphore caps transfers at four at once, and further
 * threads block until a permit frees. Each thread streams the response to its target path in 1 KB
 * chunks, calling the pending, progress and error hooks along the way. Bus registration spans
 * onCreate to onDestroy, so events reach the service only while it exists.
 */
package com.melvavik.kcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.melvavik.midrange.activities.LauncherActivityOld;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrackDownloadService extends Service {

    public static final int STATUS_PENDING = 0;
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int NOTIFICATION_ID = 1;
    public static final String TAG = "TrackDownloadService";
    /**
     * Four permits: at most four threads can be between acquire and release in run() at once, and
     * the rest wait.
     */
    public Semaphore mSemaphore = new Semaphore(4);

    private  void showForegroundNotification(String contentText) {
        // Create intent that will bring our app to the front, as if it was tapped in the app launcher
        Intent showTaskIntent = new Intent(getApplicationContext(), LauncherActivityOld.class);
        showTaskIntent.setAction(Intent.ACTION_MAIN);
        showTaskIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        showTaskIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // FLAG_UPDATE_CURRENT updates any matching PendingIntent with this intent's extras instead
        // of keeping the older ones.
        PendingIntent contentIntent = PendingIntent.getActivity(
                getApplicationContext(),
                0,
                showTaskIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // Set the info for the views that show in the notification panel.
        Notification notification = new Notification.Builder(getApplicationContext())
                .setContentTitle(getString(R.string.app_name))  // the label of the entry
                .setContentText(contentText)  // the contents of the entry
                .setSmallIcon(R.mipmap.app_icon)  // the icon of the entry
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .build();
        // startForeground promotes the service with NOTIFICATION_ID, and calling it again with the
        // same id replaces the shown notification.
        startForeground(NOTIFICATION_ID, notification);
    }

    public TrackDownloadService() {
    }

    public static class DOWNLOAD_STOP {
        public String url;
    }

    public static class DOWNLOAD_STATUS {
    }

    public static class DOWNLOAD_ENTRY {
        public String url;
        public String filename;
        public String target;
        public int status=STATUS_PENDING;
        public long downloaded;
        public long size;
    }

    public static class DOWNLOAD_START {
        public String url;
        public String target;
    }

    /**
     * mQueue is keyed by URL, and startDownload checks it to refuse a second start for the same
     * URL.
     */
    public List<String> mOrdered = new ArrayList<>();
    public Map<String,DOWNLOAD_ENTRY> mQueue = new HashMap<>();


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        showForegroundNotification("some service");
        // Registration lets the @Subscribe methods receive posted events, and onDestroy must
        // unregister so the bus drops its reference to this service.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe
    public void onQueueStatusQuery(DOWNLOAD_STATUS event) {
    }

    public class InnerDownloadThread extends Thread
    {
        public String mUrl;
        public String mTarget;

        public InnerDownloadThread(String url,String target) {
            this.mUrl = url;
            this.mTarget = target;
        }

        private void publishPending(String url,String target) {

        }

        private void publishProgress(String url,String target, long downloaded, long size, float calculate) {

        }

        private void publishError(String url,String target, Exception e) {

        }

        @Override
        public void run()
        {
            try {
                publishPending(mUrl,mTarget);
                // acquire blocks until a permit frees, and pending is published before the wait.
                // If the thread is interrupted while waiting it took no permit, so it returns
                // before the finally block that releases one.
                mSemaphore.acquire();
            } catch (InterruptedException e) {
                publishError(mUrl,mTarget,e);
                return;
            }
            InputStream input = null;
            OutputStream output = null;
            try
            {
                URL url = new URL(mUrl);
                URLConnection connection = url.openConnection();
                // getContentLength returns -1 when the response gives no length or the length does
                // not fit in an int.
                connection.connect();
                // this will be useful so that you can show a typical 0-100% progress bar
                int fileLength = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream(),
                        32768);
                output = new FileOutputStream(mTarget);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress(mUrl,mTarget,total, fileLength,(int) (total * 100.0f / fileLength));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

            }
            catch(Exception e)
            {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                publishError(mUrl,mTarget,e);
            }
            finally
            {
                // Releasing in finally returns the permit after success or any exception, so
                // waiting threads go on. The extra closes below also cover streams left open by a
                // failure.
                mSemaphore.release();
                try { if (output != null) output.close(); } catch (IOException ignored) { }
                try { if (input != null) input.close(); } catch (IOException ignored) { }
            }
        }

    }


    @Subscribe
    public synchronized void stopDownload(DOWNLOAD_STOP event) {
        if (mQueue.containsKey(event.url)) {
            return;
        }
    }

    @Subscribe
    public synchronized void startDownload(DOWNLOAD_START event) {
        // synchronized makes duplicate checks for events arriving on different threads run one at
        // a time.
        if (mQueue.containsKey(event.url)) {
            Log.e(TAG,"already started");
            return;
        }
        // Each accepted start gets its own thread, so the transfer runs off the thread that posted
        // the event.
        new InnerDownloadThread(event.url, event.target).start();
    }

}
