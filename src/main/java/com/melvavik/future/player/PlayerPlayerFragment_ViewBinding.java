/*
 * Connects PlayerPlayerFragment's three annotated fields to the layout's views by id, and routes
 * debounced clicks on the cover view to onCoverClick. unbind clears the fields and the click
 * listener, and may be called only once.
 */
package com.melvavik.future.player;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.widgets.BlurView;
import com.melvavik.kcm.R;

public class PlayerPlayerFragment_ViewBinding implements Unbinder {
  public PlayerPlayerFragment target;

  /**
   * Keeps the cover view so unbind can remove its click listener after the fragment's field has
   * been cleared.
   */
  public View view7f090186;

  @UiThread
  public PlayerPlayerFragment_ViewBinding(final PlayerPlayerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.coverShow, "field 'mCoverShow' and method 'onCoverClick'");
    target.mCoverShow = Utils.castView(view, R.id.coverShow, "field 'mCoverShow'", ImageView.class);
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    target.mSettings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'mSettings'", ImageButtonIF.class);
    target.mBlurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'mBlurView'", BlurView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerPlayerFragment target = this.target;
    // target is null after the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverShow = null;
    target.mSettings = null;
    target.mBlurView = null;

    view7f090186.setOnClickListener(null);
    view7f090186 = null;
  }
}
