/*
 * Tracks playback, queue, favorite and bookmark state per audio URI, and fans player events out to
 * observers registered for that URI. Everything is keyed by the audio URI string: mPlaying names
 * the current track, mDownloadQueue and mFavorites map URIs to records, mBookmarks maps URIs to
 * seek positions, and mObserversRegistry maps URIs to weakly held observers. Changes to favorites
 * and bookmarks call notifyUpdate, and the publish methods forward download, play, pause and
 * finish events. publishFinished also drops the URI's whole observer list, so observers must
 * subscribe again to hear about that URI later.
 */
package com.melvavik.demo.models.sermons;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.calvarel.player.ITrackRecord;
import su.calvarel.player.ITrackRecordObserver;

public class SermonsManager {
    public String mPlaying;
    public Map<String, ITrackRecord> mDownloadQueue;
    public Map<String, ITrackRecord> mFavorites;
    public Map<String, List<Integer>> mBookmarks;

    /**
     * Observers are held through WeakReference, so a registration does not keep an observer alive;
     * cleared references stay in the list and are skipped when notifying.
     */
    public Map<String, List<WeakReference<ITrackRecordObserver>>> mObserversRegistry;

    public SermonsManager() {
        this.mObserversRegistry = new HashMap<String, List<WeakReference<ITrackRecordObserver>>>();
        this.mDownloadQueue = new HashMap<String, ITrackRecord>();
        this.mPlaying = null;
        this.mFavorites = new HashMap<String, ITrackRecord>();
        this.mBookmarks = new HashMap<String, List<Integer>>();
    }

    public boolean isPlaying(String audioUri) {
        // With nothing playing, every URI, including null, answers false.
        return this.mPlaying != null && this.mPlaying.equals(audioUri);
    }

    public boolean isDownloading(String audioUri) {
        return false;
    }

    public boolean isQueued(String audioUri) {
        return this.mDownloadQueue.containsKey(audioUri);
    }

    /**
     * Appends seek to the URI's list, creating the list on first use; a position can repeat, so
     * adding 30 twice stores [30, 30]. Observers are notified every time.
     */
    public void addBookmark(ITrackRecord record, int seek) {
        List<Integer> bookmarks;
        String audioURI = record.getAudioURI();
        if (this.mBookmarks.containsKey(audioURI)) {
            bookmarks = this.mBookmarks.get(audioURI);
        } else {
            bookmarks = new ArrayList<Integer>();
        }
        bookmarks.add(seek);
        this.mBookmarks.put(audioURI, bookmarks);
        notifyUpdate(audioURI);
    }

    /**
     * Removes a single matching position, so with [30, 30], removing 30 leaves [30]. Observers are
     * notified only when something was actually removed.
     */
    public void removeBookmark(ITrackRecord record, int seek) {
        List<Integer> bookmarks;
        String audioURI = record.getAudioURI();
        if (this.mBookmarks.containsKey(audioURI)) {
            bookmarks = this.mBookmarks.get(audioURI);
        } else {
            bookmarks = new ArrayList<Integer>();
        }
        if (bookmarks.indexOf(seek) > -1) {
            // Integer.valueOf selects the remove(Object) overload; passing the plain int would
            // remove by index instead.
            bookmarks.remove(Integer.valueOf(seek));
            notifyUpdate(audioURI);
        }
    }

    /**
     * Keyed by URI, so two records that share an audio URI count as one favorite; observers are
     * notified on both add and remove.
     */
    public void toggleFavorite(ITrackRecord record) {
        String audioURI = record.getAudioURI();
        if (this.mFavorites.containsKey(audioURI)) {
            this.mFavorites.remove(audioURI);
            notifyUpdate(audioURI);
        } else {
            this.mFavorites.put(audioURI, record);
            notifyUpdate(audioURI);
        }
    }

    /**
     * Calls onUpdate on each observer for the URI whose reference is still live; a URI with no
     * registrations is a no-op.
     */
    public void notifyUpdate(String audioUrl) {
        if (mObserversRegistry.containsKey(audioUrl)) {
            List<WeakReference<ITrackRecordObserver>> recordObservers = mObserversRegistry.get(audioUrl);
            for (WeakReference<ITrackRecordObserver> recordObserverRef : recordObservers) {
                if (recordObserverRef != null) {
                    ITrackRecordObserver recordObserver = recordObserverRef.get();
                    if (recordObserver != null) {
                        recordObserver.onUpdate();
                    }
                }
            }
        }
    }

    /**
     * Same fan-out as notifyUpdate, but delivers onDownload with the progress value and false as
     * the second argument.
     */
    public void publishDownload(String audioUrl, int progress) {
        if (mObserversRegistry.containsKey(audioUrl)) {
            List<WeakReference<ITrackRecordObserver>> recordObservers = mObserversRegistry.get(audioUrl);
            for (WeakReference<ITrackRecordObserver> recordObserverRef : recordObservers) {
                if (recordObserverRef != null) {
                    ITrackRecordObserver recordObserver = recordObserverRef.get();
                    if (recordObserver != null) {
                        recordObserver.onDownload(progress, false);
                    }
                }
            }
        }
    }

    /**
     * Delivers onFinished to each live observer and then removes the URI's entry, so later events
     * for it reach nobody until subscribe is called again.
     */
    public void publishFinished(String audioUrl, long time) {
        if (mObserversRegistry.containsKey(audioUrl)) {
            List<WeakReference<ITrackRecordObserver>> recordObservers = mObserversRegistry.get(audioUrl);
            for (WeakReference<ITrackRecordObserver> recordObserverRef : recordObservers) {
                if (recordObserverRef != null) {
                    ITrackRecordObserver recordObserver = recordObserverRef.get();
                    if (recordObserver != null) {
                        recordObserver.onFinished(time);
                    }
                }
            }
            mObserversRegistry.remove(audioUrl);
        }
    }

    public void publishPaused(String audioUrl, long time) {
        if (mObserversRegistry.containsKey(audioUrl)) {
            List<WeakReference<ITrackRecordObserver>> recordObservers = mObserversRegistry.get(audioUrl);
            for (WeakReference<ITrackRecordObserver> recordObserverRef : recordObservers) {
                if (recordObserverRef != null) {
                    ITrackRecordObserver recordObserver = recordObserverRef.get();
                    if (recordObserver != null) {
                        recordObserver.onPaused(time);
                    }
                }
            }
        }
    }

    public void publishPlayProgress(String audioUrl, long time) {
        if (mObserversRegistry.containsKey(audioUrl)) {
            List<WeakReference<ITrackRecordObserver>> recordObservers = mObserversRegistry.get(audioUrl);
            for (WeakReference<ITrackRecordObserver> recordObserverRef : recordObservers) {
                if (recordObserverRef != null) {
                    ITrackRecordObserver recordObserver = recordObserverRef.get();
                    if (recordObserver != null) {
                        recordObserver.onPlay(time);
                    }
                }
            }
        }
    }

    /**
     * Adds observer to the URI's list unless an equal observer is already there, so subscribing
     * twice registers once. observer must be non-null because equals is called on it.
     */
    public void subscribe(String audioUrl, ITrackRecord record, ITrackRecordObserver observer) {
        List<WeakReference<ITrackRecordObserver>> recordObservers;
        if (mObserversRegistry.containsKey(audioUrl)) {
            recordObservers = mObserversRegistry.get(audioUrl);
        } else {
            recordObservers = new ArrayList<>();
        }

        boolean isNotRegistered = true;
        for (WeakReference<ITrackRecordObserver> recordObserverRef : recordObservers) {
            if (observer.equals(recordObserverRef.get())) {
                isNotRegistered = false;
                break;
            }
        }
        if (isNotRegistered) {
            recordObservers.add(new WeakReference<>(observer));
            // The put is what stores a newly created list; for an existing list it just replaces
            // the entry with the same object.
            mObserversRegistry.put(audioUrl, recordObservers);
        }
    }

    /**
     * Removes the last reference whose observer equals the given one; the URI entry stays in the
     * map even when its list becomes empty.
     */
    public void unsubscribe(String audioUrl, ITrackRecord record, ITrackRecordObserver observer) {
        if (mObserversRegistry.containsKey(audioUrl)) {
            List<WeakReference<ITrackRecordObserver>> recordObservers = mObserversRegistry.get(audioUrl);
            WeakReference<ITrackRecordObserver> foundObserverRef = null;
            for (WeakReference<ITrackRecordObserver> recordObserverRef : recordObservers) {
                if (observer.equals(recordObserverRef.get())) {
                    foundObserverRef = recordObserverRef;
                }
            }
            if (foundObserverRef != null) {
                recordObservers.remove(foundObserverRef);
            }
        }
    }

    public void restore(InputStream source) {
    }

    public void serialize(OutputStream destination) {
    }
}
