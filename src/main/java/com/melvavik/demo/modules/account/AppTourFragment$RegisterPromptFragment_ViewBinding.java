/*
 * Wires RegisterPromptFragment's avatar, camera button and disclaimer views from an inflated
 * layout into the target's fields, and attaches debounced click listeners that call takePic,
 * twitter and facebook on the target. The constructor runs on the UI thread after inflation.
 * unbind clears the target's view fields and detaches all three listeners; a second call throws
 * IllegalStateException because target is already null.
 */
package com.melvavik.demo.modules.account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class AppTourFragment$RegisterPromptFragment_ViewBinding implements Unbinder {
  public AppTourFragment.RegisterPromptFragment target;

  /**
   * These views are kept so that unbind can remove their click listeners; the target's own fields
   * are cleared separately.
   */
  public View viewTakePicture;

  public View viewTwitter;

  public View viewFacebook;

  @UiThread
  public AppTourFragment$RegisterPromptFragment_ViewBinding(
      final AppTourFragment.RegisterPromptFragment target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.photo1, "field 'mAvatar'", ImageView.class);
    // One lookup serves both the field and the click binding; the description string only appears
    // in the error thrown when the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.takePicture, "field 'mTakePicture' and method 'takePic'");
    target.mTakePicture = Utils.castView(view, R.id.takePicture, "field 'mTakePicture'", ImageButton.class);
    viewTakePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePic();
      }
    });
    target.mDisclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'mDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.twitter, "method 'twitter'");
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.twitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'facebook'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.facebook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTourFragment.RegisterPromptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so that a repeated call hits the guard above.
    this.target = null;

    target.mAvatar = null;
    target.mTakePicture = null;
    target.mDisclaimer = null;

    viewTakePicture.setOnClickListener(null);
    viewTakePicture = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
  }
}
