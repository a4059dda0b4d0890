/*
 * Loads a series' tracks page by page, ten at a time, into a list adapter.
 * BaseRecyclerViewPresenter calls loadNext when more rows are wanted, and the loader answers
 * through the ITracksCollectionReceiver callbacks. Three flags keep the order: mIsLoading allows
 * one request at a time, mPendingNextRequested remembers a request that came in during a load and
 * replays it when the page arrives, and mLoadingCompleted stops further requests once the loader
 * reports the end. bind starts a new load at offset 0, and it must run before loadNext can reach
 * the loader, since mLoader is set only there.
 */
package com.melvavik.future.sermons;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melvavik.core.models.sermons.Series;
import com.melvavik.future.core.BasePresenter;
import com.melvavik.future.core.BaseRecyclerViewAdapter;
import com.melvavik.future.core.BaseRecyclerViewPresenter;
import com.melvavik.future.core.TrackViewHolder;
import com.melvavik.midrange.utils.IPredicate;

import java.util.ArrayList;
import java.util.List;

import su.calvarel.player.ITrackRecord;

public class PlayerCollectionPresenter extends BasePresenter implements ITracksCollectionReceiver {
    public static final String TAG = "PlayerCollection[P]";

    public Series mSerie;

    public BaseRecyclerViewAdapter<ITrackRecord, TrackViewHolder> mAdapter;
    public BaseRecyclerViewPresenter mPresenter;

    public ITracksCollectionLoader mLoader;

    /**
     * True from the moment a request is sent until its page or an error arrives.
     */
    public boolean mIsLoading = false;
    public boolean mPendingNextRequested = false;
    public boolean mLoadingCompleted = false;

    private BaseRecyclerViewAdapter makeAdapter() {
        return new BaseRecyclerViewAdapter<ITrackRecord, TrackViewHolder>() {

            public List<ITrackRecord> mTrackRecords = new ArrayList<>();

            @Override
            public void update(int startingIndex, List<ITrackRecord> trackRecords) {

            }

            @Override
            public int indexOf(ITrackRecord trackRecord) {
                return 0;
            }

            @Override
            public void removeContentRecord(ITrackRecord trackRecord) {

            }

            @Override
            public List<ITrackRecord> getItems() {
                return null;
            }

            @Override
            public int getItemCount() {
                return 0;
            }

            @Override
            public int getUnfilteredItemsCount() {
                return 0;
            }

            @Override
            public void filter(IPredicate<ITrackRecord> filter) {

            }

            @NonNull
            @Override
            public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull TrackViewHolder holder, int position) {

            }
        };
    }

    public PlayerCollectionPresenter(View itemView) {
        super(itemView);
        // loadNext is handed over as a callback, so paging requests come from the list presenter
        // rather than from this class.
        mPresenter = new BaseRecyclerViewPresenter(itemView, this::loadNext);
        mAdapter = makeAdapter();
        mPresenter.bind(mAdapter);
    }

    /**
     * The offset is the adapter's current item count: with 20 items shown, the request is load(20,
     * 10, this).
     */
    private void loadNext() {
        if (mLoadingCompleted) {
            Log.d(TAG,"loading completed");
            return;
        }
        // A request made during a load is deferred, not dropped; onTracksCollectionUpdated replays
        // it.
        if (mIsLoading) {
            mPendingNextRequested = true;
            return;
        }

        mIsLoading = true;
        mLoader.load(mAdapter.getItemCount(),10,this);
    }

    public void bind(Series serie, ITracksCollectionLoader loader) {
        mSerie = serie;
        mLoader = loader;

        // Marked as loading before the call, so a loadNext triggered meanwhile is deferred instead
        // of sent twice.
        mIsLoading = true;
        mLoadingCompleted = false;

        loader.load(0,10,this);
    }

    @Override
    public void onTracksCollectionUpdated(int total, int offset, List<ITrackRecord> trackRecords) {
        // The page is written at the loader's offset. The loading flag is cleared before a pending
        // request is replayed, otherwise loadNext would only defer it again.
        mAdapter.update(offset,trackRecords);
        mIsLoading = false;
        if (mPendingNextRequested) {
            mPendingNextRequested = false;
            loadNext();
        }
    }

    @Override
    public void onTracksCollectionLoaded() {
        // Once set, only bind clears this flag.
        mLoadingCompleted = true;
    }

    @Override
    public void onTracksLoadingError(CharSequence text) {
        // A failure clears the loading flag so the next loadNext can retry; a pending request is
        // kept but not replayed here.
        mIsLoading = false;
    }
}
