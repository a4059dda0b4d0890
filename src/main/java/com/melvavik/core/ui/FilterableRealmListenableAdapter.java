/*
 * A RecyclerView adapter that shows a copy of a RealmPagedList, optionally narrowed by a
 * predicate. The Updater is the differ's listener: it applies inserts and removals to its own
 * list, mTList. doFiltering then diffs the last list shown against the newly filtered one and
 * dispatches the changes to this adapter. getItem and getItemCount read that shown list. Item
 * reads ask the differ to load around the end, at most once per 15-second window unless near the
 * list end.
 */
package com.melvavik.core.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.midrange.utils.IPredicate;
import com.talvevex.realmpaginator.IAdapterListener;
import com.talvevex.realmpaginator.RealmPageListDiffer;
import com.talvevex.realmpaginator.RealmPagedList;

import io.realm.RealmModel;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FilterableRealmListenableAdapter<T extends RealmModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public final static String TAG = "FRLA";

    public RealmRecyclerViewAdapter realmRecyclerAdapter;

    public RealmPageListDiffer<T> mDiffer;

    /**
     * Active only while a predicate is held; filter sets and clears both together.
     */
    public boolean mFilterActive = false;
    public IPredicate<T> mFilterPredicate = null;

    public Handler mHandler= new Handler(Looper.getMainLooper());

    /**
     * The Updater is made first because the differ takes it as its listener; the Updater reads
     * mDiffer only once notifications arrive.
     */
    public FilterableRealmListenableAdapter(@NotNull RealmPagedList<?, T> realmPagedList) {

        mUpdater= new Updater(realmPagedList);
        mDiffer = new FilteredRealmPageListDiffer(mUpdater, realmPagedList) {
        };
    }

    /**
     * Subclasses that override this must call it.
     */
    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        require(position);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
    }

    private void require(int index) {
    }

    private void release(int pos) {
    }

    /**
     * A null predicate clears an active filter. A new one re-filters unless it equals the current
     * predicate, so repeating the same predicate does nothing.
     */
    public void filter(IPredicate<T> pred) {
        if(pred == null) {
            if (mFilterActive || mFilterPredicate != null) {

                mFilterPredicate = null;
                mFilterActive = false;

                invalidateInternal();
            }
        }
        else  {
            if (!mFilterActive || mFilterPredicate == null || !pred.equals(mFilterPredicate)) {
                mFilterActive = true;
                mFilterPredicate= pred;

                invalidateInternal();
            }
        }
    }

    /**
     * Called by doFiltering when a filter matches nothing and the source list has not grown;
     * subclasses override it.
     */
    public void onNullSearchResult() {

    }

    private void invalidateInternal() {
        mUpdater.doFiltering();
    }

    public T getItem(int index) {
        return mUpdater.getItem(index);
    }

    @Override
    public int getItemCount() {
        return mUpdater.getItemCount();
    }

    private FilterableRealmListenableAdapter up() {
        return this;
    }

    /**
     * Receives change callbacks from the differ and owns every list the adapter reads.
     */
    public class Updater implements IAdapterListener<T> {

        public List<T> mTList= null;
        public List<T> mReportedToAdapterList= null;
        /**
         * Assigned nowhere in the shown code.
         */
        public List<T> mFilteredList= null;

        /**
         * Kept the same length as mTList, with each entry added as false.
         */
        public List<Boolean> mFilteredFlags= new ArrayList<Boolean>();

        public RealmPagedList<?, T> mRealmPagedList= null;

        public Updater(RealmPagedList<?, T> realmPagedList) {
            mRealmPagedList= realmPagedList;

            // prepare T -list
            mTList= new ArrayList<T>(mRealmPagedList);

            // prepare filtered flags
            for( int i=0; i < mTList.size(); i++ )  mFilteredFlags.add(false);
        }

        /**
         * Change notifications are ignored, so edited records show only through a later insert or
         * removal pass.
         */
        @Override
        public void notifyItemChanged(int position) {

        }

        @Override
        public void notifyItemChanged(int position, @Nullable Object payload) {

        }

        @Override
        public void notifyItemRangeChanged(int positionStart, int itemCount) {

        }

        @Override
        public void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {

        }

        @Override
        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            // Positions are paged-list indices, so the inserted items are copied from the paged
            // list at the same positions. A start past the end of mTList is only logged.
            if(positionStart <= mTList.size()) {
                mTList.addAll(positionStart, mDiffer.getPagedList().subList(positionStart, positionStart + itemCount));

                // update flags
                for (int i = 0; i < itemCount; i++)
                    mFilteredFlags.add(positionStart+i, false);
            }
            else {
                Log.e(TAG, "invalid!!!");
            }

            doFiltering();
        }

        @Override
        public void notifyItemRangeRemoved(int positionStart, int itemCount) {

            // remove backwards so the indices stay valid
            for(int i= itemCount-1; i > -1; i--) {
                int cix= positionStart + i;
                if(cix < mTList.size()) {
                    mTList.remove(cix);
                }
                if(cix < mFilteredFlags.size()) {
                    mFilteredFlags.remove(cix);
                }
            }

            doFiltering();
        }

        public long mLastLoadAroundRequested=0;


        private void doFiltering() {
            if(mReportedToAdapterList == null) {
                mReportedToAdapterList= new ArrayList<T>();
            }

            // Old list: what the adapter was last told. New list: a copy of mTList, so filtering
            // never alters the source.
            final List<T> unfiltered= new ArrayList<T>(mReportedToAdapterList);
            final List<T> filtered = new ArrayList<T>(mTList);

            if(mFilterActive && mFilterPredicate != null) {

                // Re-evaluation runs only when the predicate changed or the shown list changed
                // size since the last run.
                boolean reevaluate=  (!mFilterPredicate.equals(mLastPredicate)) || mLastUnfilteredSize != unfiltered.size();

                // apply filter

                for (int ii = filtered.size() - 1; ii > -1; ii--) {
                    if (!mFilterPredicate.apply(filtered.get(ii))) {
                        filtered.remove(ii);
                    }
                }

                if( reevaluate ) {
                    mLastPredicate= mFilterPredicate;
                    mLastUnfilteredSize= unfiltered.size();

                    int ix= unfiltered.size()-1;
                    // With nothing shown, the last mTList item is used. A run that finds no match
                    // while mTList is the same size as the last such run (for example 50 then 50)
                    // reports an empty search. The first run (recorded size 0) does not.
                    if(ix < 0) {
                        ix= mTList.size()-1;

                        if(filtered.size() < 1) {
                            if(mMaxTListSize == mTList.size()) {
                                onNullSearchResult();
                            }
                        }

                        mMaxTListSize= mTList.size();
                    }

                    // Called for its load-around side effect near the end of the list; the item
                    // itself is not used.
                    T lastTo= getItemOriginal(ix);
                    if(lastTo != null) {
                        mLastLoadAroundRequested= System.currentTimeMillis()-2-2;
                    }
                }
            }

            DiffUtil.DiffResult dr= DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return unfiltered.size();
                }

                @Override
                public int getNewListSize() {
                    return filtered.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    T to= unfiltered.get(oldItemPosition);
                    T tn= filtered.get(newItemPosition);

                    // Both checks use equals, so an item counts as changed only when it is
                    // replaced by an unequal one.
                    return to.equals(tn);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    T to= unfiltered.get(oldItemPosition);
                    T tn= filtered.get(newItemPosition);

                    return to.equals(tn);
                }
            });

            dr.dispatchUpdatesTo(FilterableRealmListenableAdapter.this);

            // Assigned after dispatch, so the next pass diffs against exactly what the adapter was
            // told.
            mReportedToAdapterList= filtered;
        }

        public IPredicate<T> mLastPredicate=null;
        public int mLastUnfilteredSize=0;

        public int mMaxTListSize=0;

        /**
         * Minimum gap between load-around requests away from the list end.
         */
        public static final long LOAD_AROUND_TRESHOLD_MS= 15000;

        /**
         * Requests a load-around when no list is shown yet, when pos is within the last two shown
         * entries, or when 15 s have passed. With 20 shown entries, pos 18 always requests; pos 10
         * requests only if the last request is older than 15 s.
         */
        private T getItemOriginal(int pos) {

            boolean requestLoadAroundIssued=false;

            if( mReportedToAdapterList != null && pos <= mReportedToAdapterList.size() - 3) {
                if(System.currentTimeMillis() - LOAD_AROUND_TRESHOLD_MS <= mLastLoadAroundRequested) {
                    // nothing
                }
                else {
                    mLastLoadAroundRequested= System.currentTimeMillis();
                    requestLoadAroundIssued= true;
                }
            }
            else {
                mLastLoadAroundRequested= System.currentTimeMillis();

                requestLoadAroundIssued= true;
            }

            if(pos < 0) {
                Log.e(TAG, "catch!");
            }

            return mDiffer.getItem(pos, requestLoadAroundIssued);
        }

        /**
         * Positions index the shown list, which may be filtered. Any load-around is issued for the
         * last mTList item, not for pos.
         */
        public T getItem(int pos) {
            if (mReportedToAdapterList == null) {
                return getItemOriginal(pos);
            }
            else {
                // near the end of the list or after the threshold: request load around the last item
                if(pos > mReportedToAdapterList.size()-3
                        || System.currentTimeMillis() - LOAD_AROUND_TRESHOLD_MS > mLastLoadAroundRequested) {
                    mLastLoadAroundRequested= System.currentTimeMillis();
                    T lastTo= mDiffer.getItem(mTList.size()-1, true);
                    if(lastTo != null) {
                        mLastLoadAroundRequested= System.currentTimeMillis()-2;
                    }
                }

                return mReportedToAdapterList.get(pos);
            }
        }

        /**
         * Before the first filtering pass, the count comes from the unfiltered copy.
         */
        public int getItemCount() {
            if (mReportedToAdapterList == null) {
                return mTList.size();
            }
            else {
                return mReportedToAdapterList.size();
            }
        }

    }

    public Updater mUpdater;

}
