package com.melvavik.future.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

/**
 * Fills the four bound view fields of a FragmentsDisplay from the source view by id, failing
 * through Utils when a view is missing or of the wrong type, and clears them again in unbind.
 */
public class FragmentsDisplay_ViewBinding implements Unbinder {
  public FragmentsDisplay target;

  @UiThread
  public FragmentsDisplay_ViewBinding(FragmentsDisplay target, View source) {
    this.target = target;

    target.mBackground = Utils.findRequiredView(source, R.id.background, "field 'mBackground'");
    target.mDimmer = Utils.findRequiredViewAsType(source, R.id.dimmer, "field 'mDimmer'", ImageView.class);
    target.mFrameA = Utils.findRequiredViewAsType(source, R.id.frameA, "field 'mFrameA'", ViewGroup.class);
    target.mFrameB = Utils.findRequiredViewAsType(source, R.id.frameB, "field 'mFrameB'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentsDisplay target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mDimmer = null;
    target.mFrameA = null;
    target.mFrameB = null;
  }
}
