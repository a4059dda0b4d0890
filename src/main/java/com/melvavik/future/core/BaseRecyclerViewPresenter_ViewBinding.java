/*
 * Fills BaseRecyclerViewPresenter's list, empty-view and empty-text fields by id from a source
 * view, failing when a required view is absent or of the wrong type, and clears them again on
 * unbind().
 */
package com.melvavik.future.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class BaseRecyclerViewPresenter_ViewBinding implements Unbinder {
    public BaseRecyclerViewPresenter target;

    @UiThread
    public BaseRecyclerViewPresenter_ViewBinding(BaseRecyclerViewPresenter target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRecyclerViewPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any second unbind() call hits the null check above and
        // throws IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
    }
}
