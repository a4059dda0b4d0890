/*
 * Attaches the fragment's info panel view and sends its clicks, through a debouncing listener, to
 * onInfoPanelClick. Unbind reverses both steps and then lets the base list binding clean up.
 */
package com.melvavik.future.preferences;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.future.core.BaseListFragment_ViewBinding;
import com.melvavik.kcm.R;

public class FakePreferencesFragment_ViewBinding extends BaseListFragment_ViewBinding {
  public FakePreferencesFragment target;

  /**
   * Kept apart from the target so unbind can still remove the click listener after the target
   * reference is cleared.
   */
  public View infoPanelView;

  @UiThread
  public FakePreferencesFragment_ViewBinding(final FakePreferencesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.infoPanel, "field 'infoPanel'");
    target.infoPanel = view;
    infoPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoPanelClick();
      }
    });
  }

  @Override
  public void unbind() {
    FakePreferencesFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoPanel = null;

    infoPanelView.setOnClickListener(null);
    infoPanelView = null;

    super.unbind();
  }
}
