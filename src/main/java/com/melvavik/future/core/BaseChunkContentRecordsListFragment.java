/*
 * Turns page-based loading into offset-based chunks: nextPage ignores the page number and asks the
 * subclass for getChunkSize() records starting at the adapter's current item count. Reaching the
 * end of the scroll starts a load, unless everything is loaded or a load is already running.
 */
package com.melvavik.future.core;

import android.view.View;

import su.calvarel.player.IContentRecord;

@Deprecated
public abstract class BaseChunkContentRecordsListFragment<T extends IContentRecord, VH extends ContentViewHolder<T>> extends BasePaginatedContentRecordsListFragment<T, VH> {

    public int mChunkSize = 10;

    @Override
    public BaseRecyclerViewPresenter getRecyclerViewPresenter(View layout) {

        return new BaseRecyclerViewPresenter(layout) {

            @Override
            public void onScrolledToLastElement() {

                if (mIsLoadedToEnd) return;

                if (mIsLoading) return;

                // Set before the request, so further scroll events don't start a second load.
                mIsLoading = true;

                nextPage(mPageLoaded + 1, mPaginatedResultListener);

            }

        };

    }

    public int getChunkSize() {

        return mChunkSize;

    }

    public abstract void nextChunk(int startPosition, int chunkSize, PaginatedResultListener<T> callback);

    @Override
    public final void nextPage(int page, PaginatedResultListener<T> callback) {

        nextChunk(getAdapter().getItemCount(), getChunkSize(), callback);

    }

    public void setChunkSize(int chunkSize) {

        mChunkSize = chunkSize;
    }
}
