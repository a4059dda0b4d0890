/*
 * Connects a SlideMenuFragment to its layout. Three plain views, two containers and the menu
 * RecyclerView, are looked up and stored in the fragment. Seven clickable views get debounced
 * listeners that call the fragment's settings, inbox and avatar handlers and its four share
 * handlers. Every view with a listener is also held in a field here so unbind can detach it;
 * unbind clears the fragment's ten view fields and may run only once.
 */
package com.melvavik.demo.modules.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavik.core.ui.ImageButtonIF;
import com.melvavik.demo.R;
import com.melvavik.midrange.widgets.VerbButton;

/**
 * Follows the same lookup and teardown steps as ShareBottomBlock_ViewBinding, repeating the share
 * button ids and handlers for the fragment's own fields.
 */
public class SlideMenuFragment_ViewBinding implements Unbinder {
  public SlideMenuFragment target;

  /**
   * One field per view that gets a listener; the containers and the RecyclerView need none because
   * no listener is attached to them.
   */
  public View settingsView;
  public View inboxView;
  public View avatarView;
  public View shareSmsView;
  public View shareMailView;
  public View shareTwitterView;
  public View shareFacebookView;

  @UiThread
  public SlideMenuFragment_ViewBinding(final SlideMenuFragment target, View source) {
    this.target = target;

    // These three views are only looked up and cast; a missing id or a view of another type throws
    // here, before any listener is set.
    target.mSettingsContainer = Utils.findRequiredViewAsType(source, R.id.settingsContainer, "field 'mSettingsContainer'", ViewGroup.class);
    target.mMenuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'mMenuContainer'", ViewGroup.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", RecyclerView.class);
    View view;
    // The settings button is a VerbButton, and taps go to onSettingsClick.
    view = Utils.findRequiredView(source, R.id.settings, "field 'mSettings' and method 'onSettingsClick'");
    target.mSettings = Utils.castView(view, R.id.settings, "field 'mSettings'", VerbButton.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClick();
      }
    });
    // The layout id messages backs the mInbox field, and its clicks call onInbox.
    view = Utils.findRequiredView(source, R.id.messages, "field 'mInbox' and method 'onInbox'");
    target.mInbox = Utils.castView(view, R.id.messages, "field 'mInbox'", VerbButton.class);
    inboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInbox();
      }
    });
    // The avatar is an ImageView that receives a click listener; taps call onAvatar.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'onAvatar'");
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatar();
      }
    });
    // The share buttons use the same ids as in ShareBottomBlock and call the fragment's own
    // shareSms, shareMail, shareTwitter and shareFacebook.
    view = Utils.findRequiredView(source, R.id.share_sms, "field 'mShareSms' and method 'shareSms'");
    target.mShareSms = Utils.castView(view, R.id.share_sms, "field 'mShareSms'", ImageButtonIF.class);
    shareSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_mail, "field 'mShareMail' and method 'shareMail'");
    target.mShareMail = Utils.castView(view, R.id.share_mail, "field 'mShareMail'", ImageButtonIF.class);
    shareMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tw, "field 'mShareTwitter' and method 'shareTwitter'");
    target.mShareTwitter = Utils.castView(view, R.id.share_tw, "field 'mShareTwitter'", ImageButtonIF.class);
    shareTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_fb, "field 'mShareFacebook' and method 'shareFacebook'");
    target.mShareFacebook = Utils.castView(view, R.id.share_fb, "field 'mShareFacebook'", ImageButtonIF.class);
    shareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareFacebook();
      }
    });
  }

  /**
   * Throws IllegalStateException if called twice, because this.target is cleared before any other
   * work.
   */
  @Override
  @CallSuper
  public void unbind() {
    SlideMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fragment view fields are set to null, including the three views that never had
    // listeners.
    target.mSettingsContainer = null;
    target.mMenuContainer = null;
    target.mMenu = null;
    target.mSettings = null;
    target.mInbox = null;
    target.mAvatar = null;
    target.mShareSms = null;
    target.mShareMail = null;
    target.mShareTwitter = null;
    target.mShareFacebook = null;

    // Listeners are removed in the order they were attached, and each held view reference is
    // dropped.
    settingsView.setOnClickListener(null);
    settingsView = null;
    inboxView.setOnClickListener(null);
    inboxView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    shareSmsView.setOnClickListener(null);
    shareSmsView = null;
    shareMailView.setOnClickListener(null);
    shareMailView = null;
    shareTwitterView.setOnClickListener(null);
    shareTwitterView = null;
    shareFacebookView.setOnClickListener(null);
    shareFacebookView = null;
  }
}
