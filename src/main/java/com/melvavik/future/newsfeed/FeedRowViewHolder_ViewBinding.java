/*
 * Finds the nested list view for FeedRowViewHolder by R.id.list and clears that reference on
 * unbind; there is no base binding to chain to.
 */
package com.melvavik.future.newsfeed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class FeedRowViewHolder_ViewBinding implements Unbinder {

    public FeedRowViewHolder target;

    @UiThread
    public FeedRowViewHolder_ViewBinding(FeedRowViewHolder target, View source) {
        this.target = target;
        // Throws if R.id.list is absent or is not a RecyclerView.
        target.mNestedRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mNestedRecyclerView'", RecyclerView.class);
    }



    @Override @CallSuper public void unbind() {
        FeedRowViewHolder target = this.target;
        // Guards against unbinding twice; after this the target is detached before its field is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNestedRecyclerView = null;
    }
}
