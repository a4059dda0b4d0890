/*
 * Connects a BookActionFloatingView to its layout. The constructor looks up three panel views by
 * id and stores them in the view's fields. It then finds each action button and color swatch,
 * keeps it in a field of this binder, and gives it a click listener that forwards to the matching
 * method of the view. unbind reverses this by clearing the view's fields and every listener, so
 * the views no longer reach the view through this binder. unbind works once after construction; a
 * second call throws.
 */
package com.melvavik.demo.modules.bible;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class BookActionFloatingView_ViewBinding implements Unbinder {
  /**
   * The view being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public BookActionFloatingView target;

  /**
   * Each of the following fields holds one clickable view found in the constructor, so unbind can
   * later remove its listener; they are assigned in the same order as they are declared.
   */
  public View view7f0900f1;

  public View view7f09015b;

  public View view7f09013f;

  public View view7f0900ee;

  public View view7f0900fa;

  public View view7f0900e9;

  public View view7f0900f3;

  public View view7f0900f6;

  public View view7f090153;

  public View view7f090154;

  public View view7f090155;

  public View view7f090156;

  public View view7f090157;

  public View view7f090158;

  public View view7f090159;

  public View view7f09015a;

  @UiThread
  public BookActionFloatingView_ViewBinding(BookActionFloatingView target) {
    // Uses the target itself as the root to search, for the case where the layout was inflated
    // into the view.
    this(target, target);
  }

  @UiThread
  public BookActionFloatingView_ViewBinding(final BookActionFloatingView target, View source) {
    this.target = target;

    // Reused for every button lookup; each result is also copied into its own field, because the
    // local variable is gone once the constructor returns.
    View view;
    // findRequiredView throws if the id is absent under source, naming the quoted field or method
    // in the message, so a layout missing any of these ids fails at bind time rather than on first
    // use.
    target.mPrimaryGroup = Utils.findRequiredView(source, R.id.actions_primary, "field 'mPrimaryGroup'");
    target.mColorPicker = Utils.findRequiredView(source, R.id.color_picker_panel, "field 'mColorPicker'");
    target.mFloatingPanel = Utils.findRequiredView(source, R.id.floating_panel, "field 'mFloatingPanel'");
    view = Utils.findRequiredView(source, R.id.btn_highlight, "method 'startHighlight'");
    view7f0900f1 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset posted to the
    // main thread has run, so a quick second tap does not call startHighlight twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startHighlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_picker_back, "method 'closeHighlight'");
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeHighlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_color_pick, "method 'clearHighlight'");
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHighlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'doCopy'");
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'doShare'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bookmark, "method 'doBookmark'");
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_note, "method 'doNote'");
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'doPlay'");
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPlay();
      }
    });
    // The eight color swatches all call the same onClick and pass the clicked view p0, so the view
    // must tell the swatches apart from the view it is given.
    view = Utils.findRequiredView(source, R.id.color_pick_00c1ff, "method 'onClick'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_pick_00ff6a, "method 'onClick'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_pick_abe6f9, "method 'onClick'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_pick_b7e7cb, "method 'onClick'");
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_pick_f5abab, "method 'onClick'");
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_pick_f9e4a6, "method 'onClick'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_pick_ff3d00, "method 'onClick'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_pick_fff300, "method 'onClick'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActionFloatingView target = this.target;
    // Only one unbind is allowed; the target field doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below so that any later call fails fast.
    this.target = null;

    // Only the view's references are dropped; the views themselves stay in the hierarchy.
    target.mPrimaryGroup = null;
    target.mColorPicker = null;
    target.mFloatingPanel = null;

    // Removing each listener drops the anonymous listener that captured target, so the clickable
    // views no longer keep the floating view reachable.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
