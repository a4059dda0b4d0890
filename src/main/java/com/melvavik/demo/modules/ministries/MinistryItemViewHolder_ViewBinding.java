/*
 * Fills the five view fields of a ministry list row holder from its item view, including the
 * nested list and the more button, and clears them again on unbind. No listeners are attached
 * here, so the holder handles its own clicks. unbind throws if the bindings were already cleared.
 */
package com.melvavik.demo.modules.ministries;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.R;

public class MinistryItemViewHolder_ViewBinding implements Unbinder {
  public MinistryItemViewHolder target;

  @UiThread
  public MinistryItemViewHolder_ViewBinding(MinistryItemViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mClickTrigger = Utils.findRequiredView(source, R.id.clickTrigger, "field 'mClickTrigger'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'mMore'", ImageButtonIF.class);
    // The nested RecyclerView found here is only stored; this binding sets neither its adapter nor
    // its layout manager.
    target.mSubs = Utils.findRequiredViewAsType(source, R.id.list, "field 'mSubs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinistryItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mClickTrigger = null;
    target.mTitle = null;
    target.mMore = null;
    target.mSubs = null;
  }
}
