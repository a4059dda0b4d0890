/*
 * Keeps in-memory track state (favorites, bookmarks, downloaded records and the currently playing
 * uri) and passes changes on to observers registered per audio uri. Observers are held in
 * WeakReference lists keyed by uri, so registering does not keep an observer alive, and each
 * publish method skips cleared references. Player callbacks such as onPlay, onPaused, onNext,
 * onPrev, onProgress and onFinished update mPlaying and mLastReported, then call notifyUpdate or
 * notifyProgress for the matching uri. Favorite and bookmark edits notify both that uri's
 * observers and every listener in the weak mFavoritesListener map.
 */
package su.calvarel.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import su.calvarel.player.utils.AsyncTaskWatcher;

/**
 * Хранит состояние треков: избранное, закладки, загрузки,
 * а также подписчиков на обновления по uri трека.
 */
public abstract class TracksStore implements TracksManager.TracksManagerObserver, AsyncTaskWatcher<String> {
    /**
     * Throws NullPointerException when uri has no entry in mDownloaded, so callers should check
     * isDownloaded first; the result is the stored record's audio uri, not the key passed in.
     */
    public String getLocalUri(String uri) {
        return mDownloaded.get(uri).getAudioURI();
    }

    public boolean isDownloaded(String uri) {
        return mDownloaded.containsKey(uri);
    }

    public boolean isDownloading(String uri) {
        return false;
    }

    public boolean isDownloadPaused(String uri) {
        return false;
    }

    /**
     * Favorites are keyed by the record's audio uri, so two record objects with the same uri count
     * as the same favorite.
     */
    public boolean isFavorite(ITrackRecord uri) {
        return mFavorites.containsKey(uri.getAudioURI());
    }

    public Collection<ITrackRecord> getFavorites() {
        return mFavorites.values();
    }

    public interface BookmarksLoader {
        void onBookmarksReady(String mediaUri, List<TrackBookmark> mBookmarks);
    }

    public interface FavoritesLoader {
        void onFavoritesReady(long uuid, List<ITrackFavorite> mBookmarks);
    }

    public interface FavoritesListener {
        void onFavoritesChanged();
    }

    public interface BookmarksListener {
        void onBookmarksChanged();
    }

    public static final String TAG = "TracksStore";

    public static TracksStore sTracksStore;

    /**
     * Per-uri observer lists; entries are weak, and cleared ones are only skipped when publishing,
     * disappearing when publishFinished drops the whole uri.
     */
    public Map<String, List<WeakReference<ITrackRecordObserver>>> mObserversRegistry = new HashMap<>();
    /**
     * Uri of the track treated as playing, or null; set by onPlay, onNext and onPrev, cleared by
     * onPaused and onFinished.
     */
    public String mPlaying = null;
    public Map<String, ITrackRecord> mFavorites = new HashMap<>();
    public Map<String, List<TrackBookmark>> mBookmarks = new HashMap<>();
    public Map<String, ITrackRecord> mDownloaded = new HashMap<>();
    public HashSet<String> mUnseen = new HashSet<>();
    public BookmarksListener mBookmarksListener;
    /**
     * Last uri passed to onPlay; onPaused compares against it and onProgress routes position
     * updates to it.
     */
    public String mLastReported = null;

    /**
     * Logs on every call at error level; true only for an exact string match with a non-null
     * mPlaying.
     */
    public boolean isPlaying(String mediaUri) {
        Log.e(TAG, "mPlaying=" + mPlaying + ", uri=" + mediaUri);
        return mPlaying != null && mPlaying.equals(mediaUri);
    }

    public void notifyUpdate(String uri) {
        if (mObserversRegistry.containsKey(uri)) {
            // Iterates over a copy so an observer may subscribe or unsubscribe from inside
            // onUpdate without a ConcurrentModificationException on the live list.
            List<WeakReference<ITrackRecordObserver>> observers = new ArrayList<>(mObserversRegistry.get(uri));
            for (WeakReference<ITrackRecordObserver> obs : observers) {
                if (obs != null) {
                    ITrackRecordObserver strongRef = obs.get();
                    if (strongRef != null) {
                        strongRef.onUpdate();
                    }
                }
            }
        }
    }

    public void onDestroy() {
    }

    private void readLocalDatabase() {
    }

    private void writeLocalDatabase() {
    }

    /**
     * Flips membership keyed by getAudioURI; both branches notify the uri's observers first and
     * then all favorites listeners.
     */
    public void toggleFavorite(ITrackRecord uri) {
        String id = uri.getAudioURI();
        if (mFavorites.containsKey(id)) {
            mFavorites.remove(id);
            notifyUpdate(id);
            notifyFavoritesChanged();
        } else {
            mFavorites.put(id, uri);
            notifyUpdate(id);
            notifyFavoritesChanged();
        }
    }
    public List<TrackBookmark> getBookmarksForTrack(String uri) {
        // Returns the live stored list when present, so callers see later additions; the empty
        // case is the immutable Collections.emptyList(), which throws if modified.
        if (mBookmarks.containsKey(uri)) {
            return mBookmarks.get(uri);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Negative positions are dropped silently, and the first bookmark for a uri creates and stores
     * its list. Equal positions are not merged, so two calls at 5000 leave two entries.
     */
    public void addBookmark(ITrackRecord uri, int position, int offset, boolean forceSync) {
        if (position < 0) {
            return;
        }
        String strId = uri.getAudioURI();
        List<TrackBookmark> marks = null;
        if (mBookmarks.containsKey(strId)) {
            marks = mBookmarks.get(strId);
        } else {
            marks = new ArrayList<>();
        }
        marks.add(TrackBookmark.from(uri, position, offset));
        mBookmarks.put(strId, marks);
        notifyUpdate(strId);
        // Favorites listeners are notified on bookmark changes as well, not only on favorite
        // toggles.
        notifyFavoritesChanged();
        // The whole bookmark map is handed over, not just this track's list.
        syncBookmarks(mBookmarks);
    }

    /**
     * Removes only the first bookmark whose start equals position; when none matches, nothing is
     * notified.
     */
    public void removeBookmark(ITrackRecord uri, int position) {
        String strId = uri.getAudioURI();
        List<TrackBookmark> marks = null;
        if (mBookmarks.containsKey(strId)) {
            marks = mBookmarks.get(strId);
        } else {
            marks = new ArrayList<>();
        }

        for (TrackBookmark mark : marks) {
            if (mark.start == position) {
                // Breaking right after the remove keeps the for-each loop from touching the
                // modified list again, which would throw ConcurrentModificationException.
                marks.remove(mark);
                notifyUpdate(strId);
                notifyFavoritesChanged();
                break;
            }
        }
    }

    public TracksStore(Context context) {
    }

    public List<WeakReference<ITrackRecordObserver>> observers(String uri) {
        return mObserversRegistry.get(uri);
    }

    /**
     * Only uri and callback decide what is removed; entries match by equals on the referent, and
     * references already cleared are left in place.
     */
    public void unsubscribe(final String uri, final ITrackRecord record, ITrackRecordObserver callback) {
        if (mObserversRegistry.containsKey(uri)) {
            List<WeakReference<ITrackRecordObserver>> obsList = mObserversRegistry.get(uri);
            // the list holds weak references, so match on the referenced observer
            List<WeakReference<ITrackRecordObserver>> accumulator = new ArrayList<>();
            for (WeakReference<ITrackRecordObserver> weak : obsList) {
                ITrackRecordObserver strongRef = weak != null ? weak.get() : null;
                if (strongRef != null && strongRef.equals(callback)) {
                    accumulator.add(weak);
                }
            }
            obsList.removeAll(accumulator);
        }
    }

    /**
     * Walks every uri's list and drops each weak entry whose referent equals callback, so one call
     * detaches the observer from all tracks.
     */
    public void unsubscribe(ITrackRecordObserver callback) {
        Set<String> uris = mObserversRegistry.keySet();
        for (String uri : uris) {
            List<WeakReference<ITrackRecordObserver>> obsList = mObserversRegistry.get(uri);
            List<WeakReference<ITrackRecordObserver>> accumulator = new ArrayList<>();
            for (WeakReference<ITrackRecordObserver> weak : obsList) {
                if (weak.get() != null && callback.equals(weak.get())) {
                    accumulator.add(weak);
                }
            }
            if (accumulator.size() > 0) {
                obsList.removeAll(accumulator);
            }
        }
    }

    /**
     * Creates the uri's list on first subscription and returns early when an entry already refers
     * to an equal observer, so repeated calls register the callback once.
     */
    public void subscribe(String uri, ITrackRecordObserver callback) {
        List<WeakReference<ITrackRecordObserver>> obsList = null;
        if (mObserversRegistry.containsKey(uri)) {
            obsList = mObserversRegistry.get(uri);
        } else {
            obsList = new ArrayList<WeakReference<ITrackRecordObserver>>();
            mObserversRegistry.put(uri, obsList);
        }
        boolean contains = obsList.contains(callback);
        for (WeakReference<ITrackRecordObserver> weak : obsList) {
            if (callback.equals(weak.get())) {
                if (contains) {
                    Log.e(TAG, "contains works!");
                }
                return;
            }
        }
        obsList.add(new WeakReference<ITrackRecordObserver>(callback));
    }

    public void publishPlayProgress(String uri, long mil) {
        if (mObserversRegistry.containsKey(uri)) {
            List<WeakReference<ITrackRecordObserver>> obsList = mObserversRegistry.get(uri);

            for (WeakReference<ITrackRecordObserver> obs : obsList) {
                if (obs != null) {
                    ITrackRecordObserver strongRef = obs.get();
                    if (strongRef != null) {
                        strongRef.onPlay(mil);
                    }
                }
            }
        }
    }

    public void publishDownload(String uri, int percents, boolean cancelled) {
        if (mObserversRegistry.containsKey(uri)) {
            List<WeakReference<ITrackRecordObserver>> obsList = mObserversRegistry.get(uri);

            for (WeakReference<ITrackRecordObserver> obs : obsList) {
                if (obs != null) {
                    ITrackRecordObserver strongRef = obs.get();
                    if (strongRef != null) {
                        strongRef.onDownload(percents, cancelled);
                    }
                }
            }
        }
    }

    public void publishPaused(String uri, long position) {
        if (mObserversRegistry.containsKey(uri)) {
            List<WeakReference<ITrackRecordObserver>> obsList = mObserversRegistry.get(uri);

            for (WeakReference<ITrackRecordObserver> obs : obsList) {
                if (obs != null) {
                    ITrackRecordObserver strongRef = obs.get();
                    if (strongRef != null) {
                        strongRef.onPaused(position);
                    }
                }
            }
        }
    }

    /**
     * After notifying, the uri's whole observer list is removed, so observers must subscribe again
     * to hear about that track later.
     */
    public void publishFinished(String uri, long position) {
        if (mObserversRegistry.containsKey(uri)) {
            List<WeakReference<ITrackRecordObserver>> obsList = mObserversRegistry.get(uri);

            for (WeakReference<ITrackRecordObserver> obs : obsList) {
                if (obs != null) {
                    ITrackRecordObserver strongRef = obs.get();
                    if (strongRef != null) {
                        strongRef.onFinished(position);
                    }
                }
            }
            mObserversRegistry.remove(uri);
        }
    }

    /**
     * WeakHashMap keys let listeners be collected without unregistering; the Boolean value only
     * marks presence.
     */
    public WeakHashMap<FavoritesListener, Boolean> mFavoritesListener = new WeakHashMap<>();

    /**
     * Duplicates are found with equals; a newly added listener is called once right away so it can
     * read the current state.
     */
    public void registerFavoritesListener(FavoritesListener favoritesListener) {
        Set<FavoritesListener> listeners = mFavoritesListener.keySet();
        for (FavoritesListener listener : listeners) {
            if (favoritesListener.equals(listener)) {
                return;
            }
        }
        mFavoritesListener.put(favoritesListener, true);
        favoritesListener.onFavoritesChanged();
    }

    /**
     * Rebuilds the map without the listener instead of removing while iterating keySet; the new
     * map replaces the field, so anyone holding the old map keeps its old contents.
     */
    public void unregisterFavoritesListener(FavoritesListener favoritesListener) {
        WeakHashMap<FavoritesListener, Boolean> tmp = new WeakHashMap<>();
        Set<FavoritesListener> listeners = mFavoritesListener.keySet();
        for (FavoritesListener listener : listeners) {
            if (listener != null && !favoritesListener.equals(listener)) {
                tmp.put(listener, true);
            }
        }

        mFavoritesListener = tmp;
    }

    public void notifyFavoritesChanged() {
        if (mFavoritesListener != null) {
            Set<FavoritesListener> listeners = mFavoritesListener.keySet();
            for (FavoritesListener listener : listeners) {
                if (listener != null) {
                    listener.onFavoritesChanged();
                }
            }
        }
    }

    /**
     * Flattens all per-track lists into a new list in HashMap order; tracks with 2 and 1 bookmarks
     * yield 3 entries, with no order across tracks guaranteed.
     */
    public List<TrackBookmark> getBookmarks() {
        List<TrackBookmark> retList = new ArrayList<TrackBookmark>();
        Collection<List<TrackBookmark>> values = mBookmarks.values();
        for (List<TrackBookmark> list : values) {
            retList.addAll(list);
        }
        return retList;
    }

    public void notifyProgress(String uri, long position) {
        if (mObserversRegistry.containsKey(uri)) {
            List<WeakReference<ITrackRecordObserver>> obsList = mObserversRegistry.get(uri);

            for (WeakReference<ITrackRecordObserver> obs : obsList) {
                if (obs != null) {
                    ITrackRecordObserver strongRef = obs.get();
                    if (strongRef != null) {
                        strongRef.onPlayProgress(position);
                    }
                }
            }
        }
    }

    public void syncBookmarks(Map<String, List<TrackBookmark>> marks) {
    }

    /**
     * audioURI is not used; one listener is kept and each call replaces the previous one.
     */
    public void registerBookmarksListener(String audioURI, BookmarksListener listener) {
        mBookmarksListener = listener;
    }

    /**
     * Marks the new track as playing before notifying, so observers calling isPlaying during
     * onUpdate see it.
     */
    @Override
    public void onNext(ITrackRecord uri) {
        mPlaying = uri.getAudioURI();
        notifyUpdate(uri.getAudioURI());
    }

    @Override
    public void onPrev(ITrackRecord uri) {
        mPlaying = uri.getAudioURI();
        notifyUpdate(uri.getAudioURI());
    }

    @Override
    public void onError(Throwable e) {
        // Errors are reported under the empty-string key, so only observers subscribed to "" hear
        // about them.
        notifyUpdate("");
    }

    @Override
    public void onTaskComplete(String taskKey, String result) {

    }

    /**
     * mPlaying changes before notifyUpdate only for a non-empty uri, so for null or "" observers
     * see the previous value during onUpdate; afterwards it is set to uri in every case, null
     * included.
     */
    @Override
    public void onPlay(String uri) {
        mLastReported = uri;
        if (!TextUtils.isEmpty(uri)) {
            mPlaying = uri;
        }
        notifyUpdate(uri);
        mPlaying = uri;
    }

    @Override
    public void onPaused(String uri) {
        // Clears mPlaying only when uri matches the last onPlay uri; a pause for another track
        // leaves it set but still notifies that track's observers.
        if (mLastReported != null && mLastReported.equals(uri)) {
            mPlaying = null;
        }
        notifyUpdate(uri);
    }

    @Override
    public void onProgress(long position) {
        // Progress carries no uri, so it goes to the last onPlay uri; before any onPlay the key is
        // null and nothing is sent unless observers were subscribed under null.
        notifyProgress(mLastReported, position);
    }

    @Override
    public void onProgressChanged(int progress, int size, String storage) {
        // The storage argument serves as the observer key; progress and size are not forwarded.
        notifyUpdate(storage);
    }

    @Override
    public void onUriChanged(String uri) {
        Log.d(TAG, "uri changed: '" + uri);
        notifyUpdate(uri);
    }

    @Override
    public void onFinished(String uri) {
        // Observers are notified while mPlaying still holds the uri, so isPlaying is true for
        // them; it is cleared afterwards.
        notifyUpdate(uri);
        mPlaying = null;
    }
}
