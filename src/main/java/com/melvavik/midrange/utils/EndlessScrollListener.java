/*
 * A list scroll listener that asks the subclass for the next page through loadNextPage when the
 * user scrolls within visibleThreshold items of the end. start arms it and stop disarms it. The
 * loading flag blocks further requests until finishLoad is called after a page arrives.
 */
package com.melvavik.midrange.utils;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener{

    public int visibleThreshold = 5;
    public int currentPage = 1;
    public int lastLoadedPage = 0;
    public int previousTotal = 0;
    /**
     * loading starts as true, so nothing is requested until finishLoad runs or start(false) clears
     * it.
     */
    public boolean loading = true;
    public boolean stopped = true;

    public EndlessScrollListener(int threshold){

        visibleThreshold = threshold;

    }

    public void finishLoad(){
        lastLoadedPage = currentPage;
        loading = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // previousTotal only records the largest count seen while loading; the trigger below does
        // not read it.
        if(loading && totalItemCount > previousTotal){
            previousTotal = totalItemCount;
        }

        // For example, with 50 items, 10 visible and a threshold of 5, a request fires once
        // firstVisibleItem reaches 35, because 50 − 10 = 40 ≤ 35 + 5.
        if(!stopped && !loading && (totalItemCount - visibleItemCount)<=(firstVisibleItem + visibleThreshold)){

            // After start(), the first scroll-triggered request asks for page 2, and each
            // request advances currentPage by one.
            currentPage++;
            loadNextPage(currentPage);
            loading = true;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    public abstract void loadNextPage(int currentPage);

    public void start(){
        currentPage = 1;
        stopped = false;
    }

    public void stop(){
        stopped = true;
    }

    /**
     * start(true) keeps scroll requests blocked until finishLoad; start(false) lets the next
     * qualifying scroll request page 2.
     */
    public void start(boolean needInitialLoad){
        currentPage = 1;
        stopped = false;
        loading = needInitialLoad;
    }


}
