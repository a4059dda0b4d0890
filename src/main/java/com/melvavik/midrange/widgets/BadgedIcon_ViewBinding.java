/*
 * Links a BadgedIcon to its icon and badge views by finding each one by id in a source view and
 * assigning it to the widget's public fields. findRequiredViewAsType fails when a view is missing
 * or has the wrong type. unbind clears both fields and the target, and calling it a second time
 * throws IllegalStateException.
 */
package com.melvavik.midrange.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavik.core.widgets.CustomFontTextView;

public class BadgedIcon_ViewBinding implements Unbinder {
  public BadgedIcon target;

  @UiThread
  public BadgedIcon_ViewBinding(BadgedIcon target) {
    // The widget serves as its own source, because its children are inflated into it.
    this(target, target);
  }

  @UiThread
  public BadgedIcon_ViewBinding(BadgedIcon target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mCounter = Utils.findRequiredViewAsType(source, com.melvavik.kcm.R.id.badge, "field 'mCounter'", CustomFontTextView.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgedIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mCounter = null;
  }
}
