/*
 * Shows or hides groups of children according to predicates tested against one record. Callers
 * open a group with a predicate, add children, which the addView override collects into the
 * current group, and then close it; closing stores the collected list under its predicate. A later
 * match call tests each stored predicate and makes that predicate's views visible or gone. The
 * three public fields hold the state shared between these calls.
 */
package com.melvavik.midrange.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.melvavik.midrange.utils.IPredicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import su.calvarel.player.IContentRecord;

public class MatcherLayout<T extends IContentRecord> extends LinearLayout {

    /**
     * One list per predicate; storing a group again under an equal predicate replaces its earlier
     * list.
     */
    public Map<IPredicate<T>, List<View>> mMatchMap = new HashMap<>();
    public IPredicate<T> mCurrentMatcher = null;
    public List<View> mCurrentMatcherViews = new ArrayList<>();

    public MatcherLayout(Context context) {
        super(context);
    }

    public MatcherLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatcherLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MatcherLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void hideViews(List<View> views) {
        for (View view : views) {
            view.setVisibility(GONE);
        }
    }

    private void showViews(List<View> views) {
        for (View view : views) {
            view.setVisibility(VISIBLE);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every addView overload of ViewGroup ends here, so children inflated from XML are
        // collected too; children added while no group is open are dropped at the next close and
        // are never toggled.
        mCurrentMatcherViews.add(child);
    }

    public void closeMatchGroup() {
        if (mCurrentMatcher != null && mCurrentMatcherViews != null && mCurrentMatcherViews.size() > 0) {
            mMatchMap.put(mCurrentMatcher, mCurrentMatcherViews);
        }
        mCurrentMatcher = null;
        mCurrentMatcherViews = new ArrayList<>();
    }

    public void match(T data) {
        for (IPredicate<T> predicate : mMatchMap.keySet()) {
            if (predicate.apply(data)) {
                showViews(mMatchMap.get(predicate));
            } else {
                hideViews(mMatchMap.get(predicate));
            }
        }
    }

    public void openMatcherGroup(IPredicate<T> match) {
        closeMatchGroup();
        mCurrentMatcher = match;
    }
}
