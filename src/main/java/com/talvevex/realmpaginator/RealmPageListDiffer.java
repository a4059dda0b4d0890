package com.talvevex.realmpaginator;

import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmModel;

import kotlin.jvm.functions.Function1;

/**
 * Presents a RealmPagedList to an adapter (its IAdapterListener): items are read through the list,
 * so reading asks for pages, and every change of the list's Realm collection reaches the adapter
 * as notify calls. Adapter positions are list indices plus additionalOffset.
 */
public class RealmPageListDiffer<T extends RealmModel> implements IAdapterListener<T> {

    protected final IAdapterListener<T> mAdapter;
    protected final RealmPagedList<?, T> mPagedList;
    protected int mAdditionalOffset = 0;
    protected Function1<Integer, Object> mPayloadProvider = null;
    private int mLastSize;

    public RealmPageListDiffer(IAdapterListener<T> adapter, RealmPagedList<?, T> pagedList) {
        mAdapter = adapter;
        mPagedList = pagedList;
        mLastSize = pagedList.size();
        pagedList.mStorage.addChangeListener((collection, changeSet) -> onInternalDataChanged(changeSet));
    }

    public IAdapterListener<T> getAdapter() {
        return mAdapter;
    }

    public RealmPagedList<?, T> getPagedList() {
        return mPagedList;
    }

    public int getAdditionalOffset() {
        return mAdditionalOffset;
    }

    public void setAdditionalOffset(int offset) {
        mAdditionalOffset = offset;
    }

    public Function1<Integer, Object> getPayloadProvider() {
        return mPayloadProvider;
    }

    /**
     * The provider gives the payload of each changed position; without one, changes go out as
     * ranges with no payload.
     */
    public void setPayloadProvider(Function1<Integer, Object> provider) {
        mPayloadProvider = provider;
    }

    public int getItemCount() {
        return mPagedList.size() + mAdditionalOffset;
    }

    /**
     * The item at an adapter position, null if there is none; reading it may load a page.
     */
    public T getItem(int index) {
        return getItem(index, true);
    }

    public T getItem(int index, boolean loadAround) {
        if (loadAround) {
            mPagedList.loadAround(index - mAdditionalOffset);
        }
        return mPagedList.get(index - mAdditionalOffset);
    }

    /**
     * Deletions (from the end), then insertions, then changes. A first (INITIAL) or missing change
     * set replaces the whole range if the size changed.
     */
    public void onInternalDataChanged(OrderedCollectionChangeSet changeSet) {
        int size = mPagedList.size();
        if (changeSet == null || changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            if (size != mLastSize) {
                notifyItemRangeRemoved(mAdditionalOffset, mLastSize);
                notifyItemRangeInserted(mAdditionalOffset, size);
            }
        } else if (changeSet.getState() == OrderedCollectionChangeSet.State.UPDATE) {
            OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
            for (int i = deletions.length - 1; i >= 0; i--) {
                notifyItemRangeRemoved(deletions[i].startIndex + mAdditionalOffset, deletions[i].length);
            }
            for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
                notifyItemRangeInserted(range.startIndex + mAdditionalOffset, range.length);
            }
            for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
                int start = range.startIndex + mAdditionalOffset;
                if (mPayloadProvider == null) {
                    notifyItemRangeChanged(start, range.length);
                } else {
                    for (int position = start; position < start + range.length; position++) {
                        notifyItemChanged(position, mPayloadProvider.invoke(position));
                    }
                }
            }
        }
        mLastSize = size;
    }

    @Override
    public void notifyItemRangeChanged(int position, int count) {
        mAdapter.notifyItemRangeChanged(position, count);
    }

    @Override
    public void notifyItemRangeChanged(int position, int count, Object payload) {
        mAdapter.notifyItemRangeChanged(position, count, payload);
    }

    @Override
    public void notifyItemRangeInserted(int position, int count) {
        mAdapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void notifyItemRangeRemoved(int position, int count) {
        mAdapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemChanged(int position, Object payload) {
        mAdapter.notifyItemChanged(position, payload);
    }
}
