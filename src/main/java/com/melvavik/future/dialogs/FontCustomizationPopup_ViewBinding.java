/*
 * Binds FontCustomizationPopup's fields to views found by id under a given root and wires its
 * click handlers, following the Butter Knife binding pattern. The constructor looks up each
 * required view, casts it to the field's type and stores it in the target. For the seven clickable
 * ids it also keeps the view in a field and sets a debouncing click listener that calls the
 * matching popup method. unbind undoes all of this exactly once: it clears the target's fields,
 * removes the click listeners and drops the stored views, and a second call throws.
 */
package com.melvavik.future.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.kcm.R;

public class FontCustomizationPopup_ViewBinding implements Unbinder {
  /**
   * This is the popup being bound. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  public FontCustomizationPopup target;

  /**
   * The clickable views are kept so unbind can remove their listeners. The two switches get no
   * listener here and are not kept.
   */
  public View smallerView;

  public View biggerView;

  public View fontView;

  public View bg0View;

  public View bg1View;

  public View bg2View;

  public View bg3View;

  @UiThread
  public FontCustomizationPopup_ViewBinding(final FontCustomizationPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field and method that need the view, for that error.
    view = Utils.findRequiredView(source, R.id.smaller, "field 'mSmaller' and method 'doSmaller'");
    // castView checks that the found view is an ImageButtonIF and reports a mismatch using the
    // field description.
    target.mSmaller = Utils.castView(view, R.id.smaller, "field 'mSmaller'", ImageButtonIF.class);
    smallerView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, then calls the popup method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSmaller();
      }
    });
    view = Utils.findRequiredView(source, R.id.bigger, "field 'mBigger' and method 'doBigger'");
    target.mBigger = Utils.castView(view, R.id.bigger, "field 'mBigger'", ImageButtonIF.class);
    biggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBigger();
      }
    });
    view = Utils.findRequiredView(source, R.id.font, "field 'mFont' and method 'onFont'");
    target.mFont = Utils.castView(view, R.id.font, "field 'mFont'", Button.class);
    fontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFont();
      }
    });
    // The switches are only looked up and typed here. Their change listeners are set by the popup
    // in onViewCreated.
    target.mScrolling = Utils.findRequiredViewAsType(source, R.id.scrolling, "field 'mScrolling'", SwitchCompat.class);
    target.mNight = Utils.findRequiredViewAsType(source, R.id.night, "field 'mNight'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.bg0, "field 'mBg0' and method 'onBg_FFFFFF'");
    target.mBg0 = Utils.castView(view, R.id.bg0, "field 'mBg0'", ImageButtonIF.class);
    bg0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBg_FFFFFF();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg1, "field 'mBg1' and method 'onBg_F8F1E3'");
    target.mBg1 = Utils.castView(view, R.id.bg1, "field 'mBg1'", ImageButtonIF.class);
    bg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBg_F8F1E3();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg2, "field 'mBg2' and method 'onBg_4C4C4F'");
    target.mBg2 = Utils.castView(view, R.id.bg2, "field 'mBg2'", ImageButtonIF.class);
    bg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBg_4C4C4F();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg3, "field 'mBg3' and method 'onBg_121212'");
    target.mBg3 = Utils.castView(view, R.id.bg3, "field 'mBg3'", ImageButtonIF.class);
    bg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBg_121212();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still null the target's view fields.
    FontCustomizationPopup target = this.target;
    // Throws on a second call, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the popup no longer references the inflated views.
    target.mSmaller = null;
    target.mBigger = null;
    target.mFont = null;
    target.mScrolling = null;
    target.mNight = null;
    target.mBg0 = null;
    target.mBg1 = null;
    target.mBg2 = null;
    target.mBg3 = null;

    // Removing each listener breaks the link from the view back to the popup through the anonymous
    // listener.
    smallerView.setOnClickListener(null);
    smallerView = null;
    biggerView.setOnClickListener(null);
    biggerView = null;
    fontView.setOnClickListener(null);
    fontView = null;
    bg0View.setOnClickListener(null);
    bg0View = null;
    bg1View.setOnClickListener(null);
    bg1View = null;
    bg2View.setOnClickListener(null);
    bg2View = null;
    bg3View.setOnClickListener(null);
    bg3View = null;
  }
}
