/*
 * View binding for LiveHorizontalList that looks up the pager indicator when constructed and
 * clears it again on unbind, around the base list fragment's own bindings.
 */
package com.melvavik.future.newsfeed;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.future.core.BaseListFragment_ViewBinding;
import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.BaseDotsIndicator;

public class LiveHorizontalList_ViewBinding extends BaseListFragment_ViewBinding {
    public LiveHorizontalList target;

    @UiThread
    public LiveHorizontalList_ViewBinding(LiveHorizontalList target, View source) {
        // The base list bindings are made first, then this fragment's own field.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout lacks this id or the view is not a
        // BaseDotsIndicator.
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'mPagerIndicator'", BaseDotsIndicator.class);
    }

    @Override
    public void unbind() {
        LiveHorizontalList target = this.target;
        // A second unbind on the same binding fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPagerIndicator = null;

        // Base bindings are cleared after this class's field.
        super.unbind();
    }
}
