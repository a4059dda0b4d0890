/*
 * Connects SerieViewHolder's BindView fields to views found by id under a row view, and clears
 * them again. The constructor does each lookup under the given source view. unbind drops the
 * target and nulls the same six fields, and it may run only once.
 */
package com.melvavik.future.sermons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;
import com.melvavik.midrange.widgets.TrackRecordCoverView;

public class SerieViewHolder_ViewBinding implements Unbinder {
  public SerieViewHolder target;

  @UiThread
  public SerieViewHolder_ViewBinding(SerieViewHolder target, View source) {
    this.target = target;

    // number and cover use the optional lookup, so they become null when the layout lacks them,
    // which matches their Nullable fields. The other four use the required lookup, which fails
    // with the quoted field name when a view is missing.
    target.mNumber = Utils.findOptionalViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mDownload = Utils.findRequiredViewAsType(source, R.id.download, "field 'mDownload'", ImageView.class);
    target.mListen = Utils.findRequiredViewAsType(source, R.id.listen, "field 'mListen'", ImageView.class);
    target.mWatch = Utils.findRequiredViewAsType(source, R.id.watch, "field 'mWatch'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mCover = Utils.findOptionalViewAsType(source, R.id.cover, "field 'mCover'", TrackRecordCoverView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerieViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mDownload = null;
    target.mListen = null;
    target.mWatch = null;
    target.mTime = null;
    target.mCover = null;
  }
}
