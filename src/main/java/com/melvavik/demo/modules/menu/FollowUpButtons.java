/*
 * Drives a follow popup shown over a blurred background. The constructor binds the views and sets
 * up the blur, onFollowUpClick slides and fades the popup in from below, and onCloseFollowApp
 * slides it out and hides it. The three follow handlers read social links from the application's
 * general settings, open the matching link in a browser and then close the popup. The share
 * handler emails the menu item's sharing text through ShareCenter, and subclasses provide the
 * activity and the menu item.
 */
package com.melvavik.demo.modules.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.core.app.BaseMidrangeApp;
import com.melvavik.core.models.configuration.settings.GeneralSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.R;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.demo.widgets.BlurUtils;
import com.melvavik.demo.widgets.BlurView;
import com.melvavik.midrange.utils.Interpolators;
import com.melvavik.midrange.utils.Utils;

abstract public class FollowUpButtons {

    public abstract Item getMenuItem();
    public abstract FragmentActivity getActivity();

    @BindView(R.id.followPopup) public View mFollowPopup;
    @BindView(R.id.followPopupBlur) public BlurView mFollowPopupBlur;

    public FollowUpButtons(View root) {
        // Binding must come first because BlurUtils.setup reads mFollowPopupBlur. root has to be a
        // ViewGroup, or the cast throws ClassCastException.
        ButterKnife.bind(this, root);
        BlurUtils.setup(mFollowPopupBlur, (ViewGroup)root, true, true);
    }

    public void closeIfNeed() {
        // Always runs the close animation; onCloseFollowApp does not read the view argument.
        onCloseFollowApp(mFollowPopup);
    }

    @OnClick(R.id.followFB)
    public void followFB() {
        // The activity's Application must be a BaseMidrangeApp, or this cast throws.
        GeneralSettings settings = ((BaseMidrangeApp)getActivity().getApplication()).generalSettings();
        // If organization, social_networks or the Facebook link is null, nothing opens and the
        // popup stays open; the Instagram and Twitter handlers below follow the same rule.
        if (settings.organization != null &&
            settings.organization.social_networks != null &&
            settings.organization.social_networks.facebook != null) {
            Utils.openBrowser(getActivity(), settings.organization.social_networks.facebook);
            closeIfNeed();
        }
    }

    @OnClick(R.id.followIG)
    public void followIG() {

        GeneralSettings settings = ((BaseMidrangeApp)getActivity().getApplication()).generalSettings();
        if (settings.organization != null &&
            settings.organization.social_networks != null &&
            settings.organization.social_networks.instagram != null) {
            Utils.openBrowser(getActivity(), settings.organization.social_networks.instagram);
            closeIfNeed();
        }
    }

    @OnClick(R.id.followTW)
    public void followTwitter() {

        GeneralSettings settings = ((BaseMidrangeApp)getActivity().getApplication()).generalSettings();
        if (settings.organization != null &&
            settings.organization.social_networks != null &&
            settings.organization.social_networks.twitter != null) {
            Utils.openBrowser(getActivity(), settings.organization.social_networks.twitter);
            closeIfNeed();
        }
    }

    @OnClick(R.id.closeFollowApp)
    public void onCloseFollowApp(View v) {
        // Moves down by twice the popup's measured height while fading out. The end listener then
        // makes it INVISIBLE so it no longer draws.
        mFollowPopup.animate()
                .translationY(mFollowPopup.getMeasuredHeight() *2)
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mFollowPopup.setVisibility(View.INVISIBLE);
                    }
                })
                .setInterpolator(Interpolators.easeIn())
                .start();
    }

    @OnClick(R.id.followApp)
    public void onFollowUpClick(View v) {
        // Starts from the same off-screen, transparent position the close animation leaves, so
        // every opening slides in the same way.
        mFollowPopup.setTranslationY(mFollowPopup.getMeasuredHeight() *2);
        mFollowPopup.setVisibility(View.VISIBLE);
        mFollowPopup.setAlpha(0.0f);
        mFollowPopup.animate()
                .translationY(0)
                .alpha(1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .setInterpolator(Interpolators.easeIn())
                .start();
    }

    @OnClick(R.id.shareApp)
    public void onShareAppClick(View v) {
        if (getActivity() == null) return;

        new ShareCenter(getActivity(), getMenuItem()).email("", getMenuItem().getItemSetting().getSharingText());
    }

}
