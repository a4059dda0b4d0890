/*
 * Places bookmark buttons as children of this FrameLayout and reports which bookmark was tapped.
 * setBookmarks replaces all children with one button per entry of positions, in the same order.
 * onClick maps a tapped child's index back to positions and passes that position to the listener.
 * Only bookmarks whose position is below max are selected and clickable.
 */
package com.melvavik.midrange.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.Utils;

public class BookmarksBar extends FrameLayout implements IBookmarksBar, View.OnClickListener {
    
    /**
     * Bookmark positions, indexed like the children; onClick depends on this one-to-one order.
     */
    public int[] mPositions = new int[]{};
    /**
     * Holds the max passed to setBookmarks; only positions below it are active.
     */
    public int mCurrent = 0;
    public OnBookmarkClickedListener mOnBookmarkClickedListener;
    
    public BookmarksBar(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }
    
    public BookmarksBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }
    
    public BookmarksBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }
    
    @TargetApi(21)
    public BookmarksBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }
    
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        // The editor preview shows three bookmarks at 25, 50 and 88, with a listener that does
        // nothing.
        if (isInEditMode()) {
            setBookmarks(Utils.random(100), new int[]{25, 50, 88}, new OnBookmarkClickedListener() {
                @Override
                public void onBookmarkClicked(int position) {
                    
                }
            });
        }
    }
    
    @Override
    public void onClick(View v) {
        // A child's index gives its position; for example, tapping the second child reports
        // mPositions[1]. The loop does not stop at a match, but a view can appear only once among
        // the children.
        for (int i = 0; i < getChildCount(); i++) {
            if (v.equals(getChildAt(i))) {
                mOnBookmarkClickedListener.onBookmarkClicked(mPositions[i]);
            }
        }
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    public void setBookmarks(int max, @NonNull int[] positions, @NonNull OnBookmarkClickedListener listener) {
        mPositions = positions;
        mCurrent = max;
        mOnBookmarkClickedListener = listener;
        // Removing the old children first keeps child indices aligned with the new positions
        // array.
        removeAllViews();
        for (int i = 0; i < positions.length; i++) {
            ImageButtonIF v = new ImageButtonIF(getContext());
            v.setImageResource(R.drawable.pict_bookmark);
            v.setBackgroundDrawable(null);
            // With max 60 and positions {25, 50, 88}, the first two buttons are selected and
            // clickable, and the third stays unselected with no click listener.
            if (positions[i] < mCurrent) {
                v.setSelected(true);
                v.setOnClickListener(this);
            }
            addView(v);
        }
        
    }
}
