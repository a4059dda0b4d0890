/*
 * Binds the ministry details page's request-info and website buttons, casts each to ActionButton
 * and routes their clicks to onRequestInfo and onWebSite. It also binds the get-involved view as a
 * plain field with no listener. unbind nulls the three fields and detaches both listeners, and
 * throws if it is called a second time.
 */
package com.melvavik.demo.modules.ministries;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.demo.R;
import com.melvavik.midrange.widgets.ActionButton;

public class MinistryDetailsPage_ViewBinding implements Unbinder {
  public MinistryDetailsPage target;

  public View view7f0904a4;

  public View view7f090622;

  @UiThread
  public MinistryDetailsPage_ViewBinding(final MinistryDetailsPage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.request_info, "field 'mRequestInfo' and method 'onRequestInfo'");
    // The cast throws an exception naming the field if the view under this id is not an
    // ActionButton.
    target.mRequestInfo = Utils.castView(view, R.id.request_info, "field 'mRequestInfo'", ActionButton.class);
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.website, "field 'mWebsite' and method 'onWebSite'");
    target.mWebsite = Utils.castView(view, R.id.website, "field 'mWebsite'", ActionButton.class);
    view7f090622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebSite();
      }
    });
    // No listener is set here because the page assigns its own click handler to this view in
    // onViewCreated.
    target.mGetInvolved = Utils.findRequiredView(source, R.id.ticketText, "field 'mGetInvolved'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MinistryDetailsPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestInfo = null;
    target.mWebsite = null;
    target.mGetInvolved = null;

    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
    view7f090622.setOnClickListener(null);
    view7f090622 = null;
  }
}
