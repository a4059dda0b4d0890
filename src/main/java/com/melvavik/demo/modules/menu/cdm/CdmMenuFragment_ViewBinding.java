/*
 * Wires the CDM menu fragment's settings and share buttons to onSettings and onShareClick, and
 * removes that wiring on unbind. The constructor needs the inflated root view; unbind may run only
 * once.
 */
package com.melvavik.demo.modules.menu.cdm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class CdmMenuFragment_ViewBinding implements Unbinder {
  public CdmMenuFragment target;

  public View settingsOptView;

  public View shareOptView;

  @UiThread
  public CdmMenuFragment_ViewBinding(final CdmMenuFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming onSettings, if the layout has no such view; the debouncing listener drops
    // clicks that come in right after an accepted one.
    view = Utils.findRequiredView(source, R.id.settingsOpt, "method 'onSettings'");
    settingsOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareOpt, "method 'onShareClick'");
    shareOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; clearing the listeners drops the views' references to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    settingsOptView.setOnClickListener(null);
    settingsOptView = null;
    shareOptView.setOnClickListener(null);
    shareOptView = null;
  }
}
