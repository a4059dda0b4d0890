/*
 * Binds a PartnerThanksFragment's videoView into its mVideoView field when constructed and clears
 * the field in unbind. The stored target lets unbind detect a repeated call.
 */
package com.melvavik.future.partner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

import su.calvarel.player.VideoView;

public class PartnerThanksFragment_ViewBinding implements Unbinder {
  public PartnerThanksFragment target;

  @UiThread
  public PartnerThanksFragment_ViewBinding(PartnerThanksFragment target, View source) {
    this.target = target;

    // Fails when the view is missing or is not a VideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerThanksFragment target = this.target;
    // Calling unbind after the bindings were cleared throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
