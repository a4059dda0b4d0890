/*
 * Binds WelcomePromptPresenter to a layout: it sets mGallery and gives five clickable ids
 * debounced listeners that call the presenter's click methods. The presenter has no fields for
 * those buttons, so the views are held here only for unbind to remove their listeners. A second
 * unbind throws IllegalStateException.
 */
package com.melvavik.future.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.kcm.R;

public class WelcomePromptPresenter_ViewBinding implements Unbinder {
  public WelcomePromptPresenter target;

  public View twitterView;

  public View facebookView;

  public View appTourView;

  public View loginView;

  public View guestView;

  @UiThread
  public WelcomePromptPresenter_ViewBinding(WelcomePromptPresenter target, View source) {
    this.target = target;

    View view;
    // Fails if the gallery id is missing or the view is not a RecyclerView.
    target.mGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mGallery'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.twitter, "method 'loginTwitter'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'loginFacebook'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tour, "method 'apptour'");
    appTourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apptour();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest, "method 'guest'");
    guestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomePromptPresenter target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGallery = null;

    // The listeners capture target, so detaching them lets the presenter be released.
    twitterView.setOnClickListener(null);
    twitterView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    appTourView.setOnClickListener(null);
    appTourView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    guestView.setOnClickListener(null);
    guestView = null;
  }
}
