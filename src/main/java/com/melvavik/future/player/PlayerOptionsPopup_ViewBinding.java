/*
 * Binds the popup's views: the constructor finds the required container and close button in the
 * source view and assigns them to the target's fields, throwing if either is missing or of the
 * wrong type. unbind nulls those fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.melvavik.future.player;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class PlayerOptionsPopup_ViewBinding implements Unbinder {
  public PlayerOptionsPopup target;

  @UiThread
  public PlayerOptionsPopup_ViewBinding(PlayerOptionsPopup target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerOptionsPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mClose = null;
  }
}
