/*
 * Binds the six views of PagedRecyclerViewPresenter by resource id when constructed and clears
 * them again in unbind. Each required lookup throws if the id is missing or the view has the wrong
 * type, naming the field in the message.
 */
package com.melvavik.future.sermons;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class PagedRecyclerViewPresenter_ViewBinding implements Unbinder {
  public PagedRecyclerViewPresenter target;

  /**
   * Assigns the target's fields in place, so the presenter's view fields are usable as soon as
   * this constructor returns; it is annotated to run on the UI thread.
   */
  @UiThread
  public PagedRecyclerViewPresenter_ViewBinding(PagedRecyclerViewPresenter target, View source) {
    this.target = target;

    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'mEmptyText'", TextView.class);
    target.mPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.placeholderImage, "field 'mPlaceholderImage'", ImageView.class);
    target.mPlaceholderText = Utils.findRequiredViewAsType(source, R.id.placeholderText, "field 'mPlaceholderText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedRecyclerViewPresenter target = this.target;
    // A second call throws, because the first call cleared target. The reference is dropped before
    // the fields are nulled, so the binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyText = null;
    target.mPlaceholderImage = null;
    target.mPlaceholderText = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mProgressBar = null;
  }
}
