/*
 * Stores favorites, bookmarks and downloaded audio files for tracks in the default Realm, and
 * downloads audio files into the app's external downloads folder. startDownloads records the track
 * in mDownloadQueue, appends its URI to mQueueOrdered and starts a worker thread when none is
 * running. The worker takes URIs in order, names each file from the Content-Disposition header or
 * a clock value, and copies bytes until the stream ends or the URI appears in mPausedDownloads.
 * Each result is posted to a main-looper Handler, so the notify methods do their Realm writes
 * through mDb and call observers on that thread. The running flag is read and changed only under a
 * lock on sTracksStore, which startDownloads and the worker share.
 */
package com.melvavik.core.models.sermons;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.melvavik.core.modules.sermons.Api;
import com.melvavik.core.modules.sermons.FavoriteRecord;
import com.melvavik.core.modules.sermons.Sermon;
import com.melvavik.future.core.BaseHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;
import su.calvarel.player.TrackBookmark;
import su.calvarel.player.TracksStore;

public class LocalTracksStore extends TracksStore {
    /**
     * App-specific external downloads folder that holds every downloaded file and the .nomedia
     * marker; isInsideTarget checks file names against it and falls back when it is null.
     */
    public File mTarget;
    public static final String TAG = "Store";
    /**
     * Set by newInstance and returned by getInstance; the worker and startDownloads also lock on
     * it.
     */
    public static LocalTracksStore sTracksStore;
    /**
     * URI to track for each download that was started and has not yet finished, failed to connect
     * or been cleared; isDownloading, isQueued and notifyFilenameAssigned read it.
     */
    public Map<String, ITrackRecord> mDownloadQueue = new HashMap<>();
    /**
     * Realm opened on the constructing thread; it backs the three record lists and every write
     * made by the notify and clear methods.
     */
    public Realm mDb = Realm.getDefaultInstance();
    /**
     * True from the moment startDownloads launches a worker until that worker finds mQueueOrdered
     * empty; read and written under the sTracksStore lock.
     */
    public boolean isDownloadTreadRunning = false;
    public Thread mDownloadThread = null;
    /**
     * Live Realm results loaded once in the constructor, so they reflect later inserts and deletes
     * without being queried again.
     */
    public List<DownloadRecord> mDownloadRecords;
    public List<BookmarkRecord> mBookmarkRecords;
    public List<FavoriteRecord> mFavoriteRecords;

    /**
     * FIFO of URIs the worker takes one at a time with poll; pauseDownload removes a URI that is
     * still waiting.
     */
    public LinkedBlockingQueue<String> mQueueOrdered = new LinkedBlockingQueue<>();
    // URIs paused by the user; the worker stops their transfer at its next read.
    public Set<String> mPausedDownloads = ConcurrentHashMap.newKeySet();


    public LocalTracksStore(Context context) {
        super(context);
        // Downloaded files go into app-specific external storage, so no storage permission is
        // needed to write them.
        mTarget = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A .nomedia file tells media scanners to skip this folder; createNewFile just returns
        // false when the file already exists.
        File file = new File(mTarget, ".nomedia");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        (new Api.Instance(context)).api().bookmarksList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHandler<List<Api.Bookmark>>() {
            @Override
            public void onError(Throwable e) {
                Log.e("BOOKMRKS", "bookmarks" + e);
            }

            @Override
            public void accept(List<Api.Bookmark> bookmarks) {
                Log.e("BOOKMRKS", "bookmarks" + bookmarks);
            }

            @Override
            public void onComplete() {

            }
        });

        this.mFavoriteRecords = this.mDb.where(FavoriteRecord.class).findAll();
        this.mBookmarkRecords = this.mDb.where(BookmarkRecord.class).findAll();
        this.mDownloadRecords = this.mDb.where(DownloadRecord.class).findAll();

    }

    @Override
    public void toggleFavorite(final ITrackRecord track) {
        if (track instanceof Sermon) {
            if (isFavorite(track)) {

                try (Realm realmFactory = Realm.getDefaultInstance()) {
                    realmFactory.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(FavoriteRecord.class).equalTo("sermon.Id", track.getId()).findAll().deleteAllFromRealm();
                        }
                    });
                }


            } else {
                try (Realm realmFactory = Realm.getDefaultInstance()) {
                    realmFactory.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            FavoriteRecord favoriteRecord = new FavoriteRecord();
                            Number number = realm.where(FavoriteRecord.class).max("id");
                            // The next id is the current maximum plus one, e.g. a highest id of 7
                            // gives 8; an empty table returns null from max, which gives 1.
                            int newId = number != null ? number.intValue() + 1 : 1;
                            favoriteRecord.setId(newId);
                            favoriteRecord.setSermon((Sermon) track);

                            try {

                                realm.insert(favoriteRecord);

                            } catch (RealmPrimaryKeyConstraintException e) {
                                realm.insertOrUpdate(favoriteRecord);
                            }

                            realm.insertOrUpdate((Sermon) track);


                        }
                    });

                }


            }

            // Runs on both branches, so the stored sermon always gets the fields of the track
            // passed in.
            try (Realm realmFactory = Realm.getDefaultInstance()) {
                realmFactory.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate((Sermon) track);
                    }
                });
            }

            // Observers of this URI are told first, then favorites listeners.
            notifyUpdate(track.getAudioURI());
            notifyFavoritesChanged();

        }
    }

    public static LocalTracksStore getInstance() {
        return sTracksStore;
    }

    /**
     * The previous store is destroyed before it is replaced, so at most one instance stays
     * registered in sTracksStore.
     */
    public static TracksStore newInstance(Context context) {
        if (sTracksStore != null) {
            sTracksStore.onDestroy();
        }

        sTracksStore = new LocalTracksStore(context);

        return sTracksStore;
    }

    public RealmResults<DownloadRecord> getDownloads() {
        // Asynchronous query: the returned results are empty until Realm finishes loading them.
        return mDb.where(DownloadRecord.class).findAllAsync();
    }

    @Override
    public boolean isFavorite(ITrackRecord track) {
        return mFavoriteRecords.contains(track);
    }

    public List<BookmarkRecord> getBookmarksForTrack(ITrackRecord trackRecord) {
        List<BookmarkRecord> bookmarkRecords;
        //using try resources to close Realm instance properly
        try (Realm realmFactory = Realm.getDefaultInstance()) {

            // Only bookmarks that still have a linked sermon are matched by sermon Id, sorted
            // oldest first by createdAt.
            bookmarkRecords = realmFactory.where(BookmarkRecord.class).isNotNull("sermon").and().equalTo("sermon.Id", trackRecord.getId()).sort("createdAt").findAll();

        }

        return bookmarkRecords;
    }

    @Override
    public boolean isDownloaded(String filename) {
        // A download has finished once all of the file's bytes are stored.
        DownloadRecord record = findDownloadRecordForUri(filename);
        // For example, a record with fileSize 5000 and downloadedSize 3000 is still partial, while
        // 5000 of 5000 counts as downloaded.
        return record != null && record.realmGet$downloadedSize() == record.realmGet$fileSize();
    }

    @Override
    public boolean isDownloadPaused(String audioURI) {
        // True from pauseDownload until resumeDownload, clearDownloads or clearAllDownloads
        // removes the URI.
        return mPausedDownloads.contains(audioURI);
    }

    @Override
    public boolean isDownloading(String audioURI) {
        // Adds URIs that are queued or in transfer here to whatever the base class counts as
        // downloading.
        return super.isDownloading(audioURI) || mDownloadQueue.containsKey(audioURI);
    }

    public boolean isQueued(String audioURI) {
        return mDownloadQueue.containsKey(audioURI);
    }

    public void addBookmark(ITrackRecord trackRecord, final int position, final int duration, String query) {
        // Only Sermon tracks get bookmarks; position becomes start and duration becomes stop. The
        // id is taken inside the transaction as the current maximum plus one.
        if (trackRecord instanceof Sermon) {

            final Sermon sermon = (Sermon) trackRecord;

            final BookmarkRecord bookmarkRecord = new BookmarkRecord();
            bookmarkRecord.realmSet$start(position);
            bookmarkRecord.realmSet$stop(duration);
            bookmarkRecord.realmSet$sermon(sermon);
            bookmarkRecord.realmSet$createdAt(new Date());

            bookmarkRecord.realmSet$queryUri(query);


            try (Realm realmFactory = Realm.getDefaultInstance()) {
                realmFactory.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        Number number = realm.where(BookmarkRecord.class).max("id");
                        int newId = number != null ? number.intValue() + 1 : 1;
                        bookmarkRecord.realmSet$id(newId);

                        try {

                            realm.insert(bookmarkRecord);

                        } catch (RealmPrimaryKeyConstraintException e) {
                            realm.insertOrUpdate(bookmarkRecord);
                        }

                    }
                });
            }

        }
    }

    public void clearDownloads(String audioURI) {
        // The record is looked up before anything is removed, because its fileName is needed to
        // delete the file on disk.
        final DownloadRecord record = findDownloadRecordForUri(audioURI);
        mDownloadQueue.remove(audioURI);
        mPausedDownloads.remove(audioURI);
        if (record != null) {
            new File(mTarget, record.realmGet$fileName()).delete();
            mDb.executeTransaction(realm -> realm.where(DownloadRecord.class).equalTo("id", record.getId()).findAll().deleteAllFromRealm());
        }
        notifyUpdate(audioURI);
    }

    public void clearAllBookmarks() {

        // URIs are collected before the delete because deleting invalidates the records and
        // empties the live mBookmarkRecords list.
        final List<String> trackUriList = new ArrayList<>();

        for (BookmarkRecord bookmark : mBookmarkRecords) {
            if (bookmark.getSermon() != null) {
                trackUriList.add(bookmark.getSermon().getAudioURI());
            }
        }

        mDb.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(BookmarkRecord.class).findAll().deleteAllFromRealm();


                for (String uri : trackUriList) {
                    if (!TextUtils.isEmpty(uri)) {
                        notifyUpdate(uri);
                    }
                }


            }
        });

    }

    public void clearAllDownloads() {

        // URIs are gathered before the transaction for the same reason: the deleted records can no
        // longer be read afterwards.
        final List<String> downloadUriList = new ArrayList<>();
        for (DownloadRecord download : mDownloadRecords) {
            downloadUriList.add(download.getAudioURI());
        }

        mDownloadQueue.clear();
        mPausedDownloads.clear();

        mDb.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(DownloadRecord.class).findAll().deleteAllFromRealm();

                for (String uri : downloadUriList) {
                    notifyUpdate(uri);
                }

            }
        });

    }

    public void startDownloads(String audioURI, ITrackRecord sermon) {
        if (audioURI == null) return;

        // A URI already in the map returns early while a worker is running; with no worker it is
        // queued again and keeps its stored track.
        if (this.mDownloadQueue.containsKey(audioURI)) {
            synchronized (sTracksStore) {
                if (this.isDownloadTreadRunning) {
                    return;
                }
            }
        } else {
            this.mDownloadQueue.put(audioURI, sermon);
        }


        notifyUpdate(audioURI);

        // The worker checks mQueueOrdered under this same lock before it clears the flag. Either
        // it sees the URI added here, or this block sees the flag cleared and starts a new thread.
        synchronized (sTracksStore) {
            this.mQueueOrdered.add(audioURI);
            if (this.mDownloadThread == null || !this.isDownloadTreadRunning) {
                this.isDownloadTreadRunning = true;
                this.mDownloadThread = new Thread(this.mDownloadQueueThread);
                this.mDownloadThread.start();
            }
        }
    }

    /**
     * A URI still waiting in mQueueOrdered leaves it; the one being transferred stops at the
     * worker's next read and keeps the bytes written so far.
     */
    public void pauseDownload(String audioURI) {
        mPausedDownloads.add(audioURI);
        mQueueOrdered.remove(audioURI);
        notifyUpdate(audioURI);
    }

    /**
     * Queues the URI again; its transfer starts over from the first byte, and the paused part is
     * deleted once the new file is named (notifyFilenameAssigned).
     */
    public void resumeDownload(String audioURI) {
        mPausedDownloads.remove(audioURI);
        // remove hands back the stored track and clears the key, so startDownloads puts the track
        // back and queues the URI as a new entry.
        startDownloads(audioURI, mDownloadQueue.remove(audioURI));
    }

    /**
     * Linear scan over the live download records; returns null when nothing matches.
     */
    private DownloadRecord findDownloadRecordForUri(String audioURI) {
        for (DownloadRecord record : this.mDownloadRecords) {
            if (TextUtils.equals(audioURI, record.getAudioURI())) return record;
        }

        return null;
    }

    /**
     * Stores the paused flag and byte count on an existing record, drops a finished URI from
     * mDownloadQueue, then informs observers. Running reports pass percents, finished reports pass
     * 100, and paused reports update only the record.
     */
    private void notifyDownloadProgress(String audioURI, final int downloadedSize, int contentSize, int percents, boolean start, boolean paused, boolean error, boolean stop, boolean finished) {

        final DownloadRecord record = this.findDownloadRecordForUri(audioURI);
        if (record != null) {
            this.mDb.executeTransaction(realm -> {
                record.realmSet$downloadPaused(paused);
                record.realmSet$downloadedSize(downloadedSize);
            });
        }
        if (finished) {
            this.mDownloadQueue.remove(audioURI);
        }

        // Observers are weakly referenced; collected ones are skipped.
        List<WeakReference<ITrackRecordObserver>> observers = this.observers(audioURI);

        for (WeakReference<ITrackRecordObserver> observer : observers) {
            ITrackRecordObserver obs = observer.get();
            if (obs != null) {
                if (start) {
                    obs.onDownload(percents, paused);
                } else if (finished) {
                    obs.onDownload(100, paused);
                }
            }
        }

    }

    private void notifyErrorInUrl(final String audioURI, final Throwable e) {
        // Only logs; mDownloadQueue and observers are left as they are.
        Log.e(TAG, String.format("error url: %s -> '%s'", audioURI, e));

    }

    private void notifyConnectionError(final String audioURI, final Throwable e) {
        Log.e(TAG, String.format("connection error: %s -> '%s'", audioURI, e));
        // A failed transfer reports no finish, so it leaves the queue map here and can be started
        // again.
        mDownloadQueue.remove(audioURI);
        notifyUpdate(audioURI);
    }

    /**
     * Acts only while the URI is still in mDownloadQueue and its track is a Sermon. An existing
     * record for the URI is updated only when it belongs to the same sermon; a resumed transfer
     * starts over, so the part it named before is deleted when the new file has another name. With
     * no record, a new one gets the next id, and a RealmPrimaryKeyConstraintException is ignored.
     */
    private void notifyFilenameAssigned(final String audioURI, final String filename, final long filesize) {


        Log.e(TAG, String.format("filename assigned: %s -> '%s'", audioURI, filename));

        if (this.mDownloadQueue.containsKey(audioURI)) {
            DownloadRecord rec = this.findDownloadRecordForUri(audioURI);

            ITrackRecord trackRecordInQueue = this.mDownloadQueue.get(audioURI);

            if (!(trackRecordInQueue instanceof Sermon)) {
                return;
            }

            if (rec != null) {
                // The record is rewritten only if it belongs to the queued sermon.
                if (trackRecordInQueue.equals(rec.realmGet$sermon())) {
                    // For example, a paused part "a.mp3" is deleted when the restarted transfer is
                    // named "b.mp3"; with the same name the file is overwritten by the new
                    // transfer instead.
                    if (!filename.equals(rec.realmGet$fileName())) new File(mTarget, rec.realmGet$fileName()).delete();
                    mDb.executeTransaction(realm -> {
                        rec.realmSet$fileName(filename);
                        rec.realmSet$fileSize(filesize);
                        realm.insertOrUpdate(rec);
                    });
                }
            } else {
                final DownloadRecord record = new DownloadRecord();
                record.realmSet$fileName(filename);
                record.setSermon((Sermon) trackRecordInQueue);
                record.realmSet$downloadPaused(false);
                record.realmSet$fileSize(filesize);
                mDb.executeTransaction(realm -> {
                    Number number = realm.where(DownloadRecord.class).max("id");
                    // The id is the current maximum plus one, taken inside the write transaction.
                    int newId = number != null ? number.intValue() + 1 : 1;

                    try {
                        record.setId(newId);
                        realm.insertOrUpdate(record);
                    } catch (RealmPrimaryKeyConstraintException ignored) {

                    }

                });

            }
        }

    }

    public void publishRunningProgress(final Handler handler, final String audioURI, final int downloadedSize, final int contentSize, final int percents) {
        // Posting to the handler moves the Realm write and observer calls onto the handler's
        // thread; only the start flag is set.
        handler.post(() -> LocalTracksStore.this.notifyDownloadProgress(audioURI, downloadedSize, contentSize, percents, true, false, false, false, false));
    }

    @Override
    public void onSpeedChanged(float newSpeed) {

    }

    public void publishPausedProgress(final Handler handler, final String audioURI, final int downloadedSize, final int contentSize) {
        // Reports the paused and stop flags with 0 percent, so the record is updated but no
        // observer is called.
        handler.post(() -> LocalTracksStore.this.notifyDownloadProgress(audioURI, downloadedSize, contentSize, 0, false, true, false, true, false));
    }

    public void publishFinishProgress(final Handler handler, final String audioURI, final int downloadedSize, final int contentSize, final int percents) {
        // The finished flag removes the URI from mDownloadQueue and sends observers 100.
        handler.post(() -> LocalTracksStore.this.notifyDownloadProgress(audioURI, downloadedSize, contentSize, percents, false, false, false, false, true));
    }

    public void handleFilenameAssigned(final Handler handler, final String audioURI, final String filename, final long filesize) {
        handler.post(() -> notifyFilenameAssigned(audioURI, filename, filesize));
    }

    public void handleErrorInUrl(final Handler handler, final String audioURI, final Throwable error) {
        handler.post(() -> notifyErrorInUrl(audioURI, error));
    }

    public void handleConnectionError(final Handler handler, final String audioURI, final Throwable error) {
        handler.post(() -> notifyConnectionError(audioURI, error));
    }

    /**
     * Worker body: it loops over mQueueOrdered and handles one URI per pass until the queue stays
     * empty.
     */
    public Runnable mDownloadQueueThread = new Runnable() {
        @Override
        public void run() {
            while (true) {
                String audioURI = null;

                try {
                    // Waits up to 1000 ms for the next URI.
                    audioURI = LocalTracksStore.this.mQueueOrdered.poll(1000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // treated like an empty queue below
                }
                if (audioURI == null) {
                    // nothing queued within a second or the wait was interrupted: stop the thread
                    // unless a URI was queued meanwhile
                    synchronized (LocalTracksStore.sTracksStore) {
                        if (!LocalTracksStore.this.mQueueOrdered.isEmpty()) {
                            continue;
                        }
                        LocalTracksStore.this.isDownloadTreadRunning = false;
                    }
                    return;
                }

                // All reports for this URI go through a Handler on the main looper.
                final Handler handler = new Handler(Looper.getMainLooper());


                URL url = null;
                URLConnection connection = null;
                String name = null;
                int fileLength = 0;
                InputStream input;

                //1. parse url
                try {
                    url = new URL(audioURI);
                } catch (MalformedURLException e) {
                    handleErrorInUrl(handler, audioURI, e);
                    continue;
                }

                //2. create connection with url
                try {
                    connection = url.openConnection();
                    connection.connect();
                    // getContentLength returns -1 when the server sends no length; progress is
                    // then not published and -1 is stored as fileSize.
                    fileLength = connection.getContentLength();

                    // getting file name
                    final Map<String, List<String>> headers = connection.getHeaderFields();


                    if ((headers.get("Content-Disposition")) != null) {
                        // The header list prints as, for example, [attachment;
                        // filename="talk.mp3"]; the text after the first "=" with quotes and "]"
                        // removed gives talk.mp3.
                        String temp = headers.get("Content-Disposition").toString();
                        if (temp != null && temp.indexOf("=") != -1) {
                            name = temp.split("=")[1];
                            name = name.replaceAll("\"", "");
                            name = name.replaceAll("]", "");
                        }
                    } else {
                        // Without the header, the file is named after the elapsed-realtime clock
                        // in nanoseconds.
                        name = String.valueOf(SystemClock.elapsedRealtimeNanos());
                    }

                    // download the file
                    input = new BufferedInputStream(url.openStream(), 8192);
                } catch (IOException e) {
                    synchronized (LocalTracksStore.sTracksStore) {
                        handleConnectionError(handler, audioURI, e);
                        continue;
                    }
                }

                int total = 0;
                boolean paused = false;
                boolean failed = false;

                //Download process
                if (!TextUtils.isEmpty(name) && isInsideTarget(new File(mTarget, name))) {
                    //register the file name before the data is written
                    handleFilenameAssigned(handler, audioURI, name, fileLength);
                    try {
                        File file = new File(mTarget, name);
                        file.createNewFile();
                        OutputStream output = new FileOutputStream(file);
                        try {
                            // Data is copied in 64 KiB chunks.
                            byte[] data = new byte[65536];

                            int count = 0;
                            while (true) {
                                try {
                                    count = input.read(data);
                                    // Pause is checked after each read, so the chunk just read is
                                    // dropped and only earlier chunks stay in the file.
                                    if (count == -1 || (paused = mPausedDownloads.contains(audioURI))) {
                                        break;
                                    }
                                } catch (IOException e) {
                                    // a failed read ends the transfer
                                    e.printStackTrace();
                                    // Rethrown to the IOException handler below, which marks the
                                    // transfer failed.
                                    throw e;
                                }
                                total += count;
                                if (fileLength > 0) {
                                    // The long cast keeps total times 100 from overflowing an int
                                    // past about 21 MB; for example, 2,500,000 of 10,000,000 bytes
                                    // gives 25.
                                    publishRunningProgress(handler, audioURI, total, fileLength, (int) ((long) total * 100 / fileLength));
                                }
                                output.write(data, 0, count);

                            }
                            output.flush();
                        } finally {
                            output.close();
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        failed = true;
                        handleConnectionError(handler, audioURI, e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        failed = true;
                        handleConnectionError(handler, audioURI, e);
                    }
                } else if (!TextUtils.isEmpty(name)) {
                    failed = true;
                    handleConnectionError(handler, audioURI, new Exception("filename outside download folder: " + name));
                } else {
                    failed = true;
                    handleConnectionError(handler, audioURI, new Exception("empty filename :("));
                }


                // Reached after every branch above; observers get a finished report of 100 only
                // when the file was written without error and the stream closes without error,
                // unless the user paused the transfer.
                try {
                    // Runs for every branch, including rejected names, so the stream is always
                    // closed here.
                    input.close();
                    if (paused) {
                        publishPausedProgress(handler, audioURI, total, fileLength);
                    } else if (!failed) {
                        publishFinishProgress(handler, audioURI, total, fileLength, 100);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handleConnectionError(handler, audioURI, e);
                }
            } // end of while

        }
    };

    /**
     * A separator is appended to the base before comparing, so a sibling such as Download2 does
     * not match Download; an IOException from canonicalization counts as outside.
     */
    private boolean isInsideTarget(File file) {
        try {
            String base = (mTarget != null ? mTarget : new File("")).getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public List<TrackBookmark> getBookmarks() {
        return super.getBookmarks();
    }

    public Observable<Sermon> sermons(int seriesId, int page) {
        Realm realm = Realm.getDefaultInstance();

        return null;
    }

    /**
     * Joins Realm.Transaction with its callback and gives empty onSuccess and onError, so
     * subclasses supply only execute.
     */
    public abstract static class Transaction extends Realm.Transaction.Callback implements Realm.Transaction {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Exception e) {

        }
    }
}
