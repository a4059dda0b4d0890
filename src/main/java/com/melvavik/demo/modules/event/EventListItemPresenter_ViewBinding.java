/*
 * Binds EventListItemPresenter's background view by id, after the base binding has set the shared
 * event views. unbind clears that field and then runs the base unbind; calling unbind again throws
 * IllegalStateException.
 */
package com.melvavik.demo.modules.event;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class EventListItemPresenter_ViewBinding extends BaseEventPresenter_ViewBinding {
  public EventListItemPresenter target;

  @UiThread
  public EventListItemPresenter_ViewBinding(EventListItemPresenter target, View source) {
    super(target, source);

    this.target = target;

    // Stored as a plain View; no click listener is attached, so unbind has no listener to remove.
    target.mBackground = Utils.findRequiredView(source, R.id.background, "field 'mBackground'");
  }

  @Override
  public void unbind() {
    EventListItemPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;

    // The base unbind runs after this class has cleared its own field.
    super.unbind();
  }
}
