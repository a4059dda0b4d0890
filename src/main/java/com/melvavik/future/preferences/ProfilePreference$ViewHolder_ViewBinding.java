/*
 * Binds the back and photo buttons of ProfilePreference.ViewHolder by view id and routes photo
 * clicks to onPhoto. unbind undoes this work before handing off to the parent binding. The photo
 * view is kept in a field so its click listener can be removed later.
 */
package com.melvavik.future.preferences;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.kcm.R;

public class ProfilePreference$ViewHolder_ViewBinding extends CollapsedPreferenceViewHolder_ViewBinding {
  public ProfilePreference.ViewHolder target;

  /**
   * Holds the photo view so that unbind can clear the listener set in the constructor.
   */
  public View view7f090445;

  @UiThread
  public ProfilePreference$ViewHolder_ViewBinding(final ProfilePreference.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButtonIF.class);
    View view;
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onPhoto'");
    target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", ImageButtonIF.class);
    view7f090445 = view;
    // A debouncing listener ignores a rapid repeat click, so onPhoto does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    ProfilePreference.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mPhoto = null;

    view7f090445.setOnClickListener(null);
    view7f090445 = null;

    // The parent clears its own bindings last, after this class's fields are released.
    super.unbind();
  }
}
