/*
 * Connects a GiveOfferingFragment to the views in its inflated layout. The constructor stores each
 * required view in a fragment field and sends clicks on the btn_other button to onOther. unbind
 * reverses this by clearing the fields and detaching the click listener. Run the constructor only
 * after the layout exists, because each required lookup fails if its id is absent.
 */
package com.melvavik.demo.modules.give;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;

public class GiveOfferingFragment_ViewBinding implements Unbinder {
  public GiveOfferingFragment target;

  /**
   * Holds the button after the fragment fields are cleared, so that unbind can still remove its
   * click listener.
   */
  public View viewOther;

  @UiThread
  public GiveOfferingFragment_ViewBinding(final GiveOfferingFragment target, View source) {
    this.target = target;

    View view;
    target.mWords = Utils.findRequiredViewAsType(source, R.id.words, "field 'mWords'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.btn_give_video, "field 'mVideo'", TextView.class);
    target.mButtons = Utils.findRequiredViewAsType(source, R.id.buttons_table, "field 'mButtons'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'mOther' and method 'onOther'");
    target.mOther = Utils.castView(view, R.id.btn_other, "field 'mOther'", Button.class);
    viewOther = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onOther runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOther();
      }
    });
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveOfferingFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWords = null;
    target.mVideo = null;
    target.mButtons = null;
    target.mOther = null;
    target.mRoot = null;

    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
