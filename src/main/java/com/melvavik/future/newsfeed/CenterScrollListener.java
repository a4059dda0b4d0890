/*
 * Snaps a carousel RecyclerView so an item sits at the center after a drag or fling ends. Any drag
 * or settle marks a snap as pending, and the next IDLE state scrolls smoothly by the layout
 * manager's center offset along its orientation.
 */
package com.melvavik.future.newsfeed;

import androidx.recyclerview.widget.RecyclerView;

import com.melvavik.midrange.utils.CarouselLayoutManager;

public class CenterScrollListener extends RecyclerView.OnScrollListener {


    /**
     * True when no snap is pending; also forced true whenever the layout manager is not a
     * carousel.
     */
    public boolean mAutoSet=true;

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager manager=recyclerView.getLayoutManager();
        if(!(manager instanceof CarouselLayoutManager)){
            mAutoSet=true;
            return;
        }
        final CarouselLayoutManager lm = (CarouselLayoutManager) manager;

        if(!mAutoSet){
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                  final int offset = lm.getOffsetCenterView();

                    if (lm.getOrientation() == RecyclerView.HORIZONTAL) {
                        recyclerView.smoothScrollBy(offset , 0);
                    } else {
                        recyclerView.smoothScrollBy(0, offset );
                    }

                    mAutoSet=true;

            }

        }
        // Checked after the idle branch, so the snap's own smooth scroll, which passes through
        // SETTLING, marks another snap pending for the following IDLE.
        if(RecyclerView.SCROLL_STATE_DRAGGING==newState||RecyclerView.SCROLL_STATE_SETTLING==newState){
            mAutoSet=false;
        }

    }
}
