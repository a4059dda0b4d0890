/*
 * Paginated list fragment: scrolling to the last row asks nextPage for the following page, and the
 * shared result listener appends each page, records its number and updates the badge counter.
 * mIsLoading makes sure only one request runs at a time, and an empty page marks the list as fully
 * loaded. The Realm helpers store pages and read stored records back.
 */
package com.melvavik.future.core;

import android.view.View;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import su.calvarel.player.IContentRecord;

public abstract class BasePaginatedContentRecordsListFragment<T extends IContentRecord, VH extends ContentViewHolder<T>> extends BaseContentRecordsListFragment<T, VH> {
    public int mPageLoaded = 0;
    public int mItemsPerPage = 0;
    public boolean mIsLoadedToEnd = false;
    public boolean mEmitted = false;
    /**
     * Starts true, so scrolling requests nothing until the first result clears it.
     */
    public boolean mIsLoading = true;

    public BasePaginatedContentRecordsListFragment() {
    }

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View root) {
        return new BaseRecyclerViewPresenter(root) {
            @Override
            public void onScrolledToLastElement() {
                if (mIsLoadedToEnd)
                    return;

                if (mIsLoading)
                    return;
                mIsLoading = true;

                nextPage(mPageLoaded + 1, mPaginatedResultListener);
            }
        };
    }

    public PaginatedResultListener<T> mPaginatedResultListener = (page, ts, totalCount) -> {
        mEmitted = true;

        // An empty page ends pagination; mIsLoading stays true, so later scroll events are ignored
        // as well.
        if (ts.size() == 0) {
            mIsLoadedToEnd = true;
            hideProgress();
            return;
        }

        mPageLoaded = page;
        mIsLoading = false;
        hideProgress();

        BaseRecyclerViewAdapter adapter = getAdapter();
        // New rows start at the unfiltered item count, so each page goes after everything already
        // loaded.
        adapter.update(adapter.getUnfilteredItemsCount(), ts);
        onRecordsCounterChanged(totalCount);
    };

    abstract public void nextPage(final int page, PaginatedResultListener<T> resultListener);

    public void onRecordsCounterChanged(int count) {
        // A negative count clears the badge text; otherwise the number is shown, so 42 becomes
        // "42".
        if (count < 0)
            BadgesManager.getInstance(getContext()).set(getBadgeTag(), "");
        else
            BadgesManager.getInstance(getContext()).set(getBadgeTag(), String.valueOf(count));
    }

    public int getLastLoadedPage() {
        return mPageLoaded;
    }

    public int getNextPage() {
        return getLastLoadedPage() + 1;
    }

    public int getFirstPage() {
        return 1;
    }

    public RealmQuery<?> filterRealm(RealmQuery<?> query) {
        return query;
    }

    /**
     * Reads all records of clazz that pass filterRealm, whichever page is asked for, and copies
     * them out of Realm so they stay usable after close. It delivers them with their count as the
     * total and returns false without calling the listener when none match.
     */
    public <T extends RealmModel> boolean uncachePage(Class<T> clazz, final int page, PaginatedResultListener<T> resultListener) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<?> results = filterRealm(realm.where(clazz)).findAll();

            if (results.size() > 0) {
                resultListener.onPaginatedResult(page, (List<T>) realm.copyFromRealm(results), results.size());
                return true;
            }
            return false;
        } finally {
            realm.close();
        }
    }

    /**
     * A null list is ignored. The records are inserted or updated in one transaction; on a runtime
     * error the transaction is cancelled before the exception is rethrown, and the Realm is closed
     * in every case.
     */
    public <T extends RealmModel> void cachePage(final int page, List<T> ts) {
        if (ts == null)
            return;

        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(ts);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }
}
