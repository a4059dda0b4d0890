/*
 * Item decoration with an overlap count of three. Its offset callback looks up each child's layout
 * and adapter positions but leaves the offset rectangle as passed in.
 */
package com.melvavik.midrange.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StackCardItemDecorator extends RecyclerView.ItemDecoration {
    public int mOverlapsCount = 3;

    @Override
    public void  getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int layoutPosition = parent.getChildLayoutPosition(view);
        int position = parent.getChildAdapterPosition(view);


    }
}
