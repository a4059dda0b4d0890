/*
 * Runs the launcher screen: a splash with logo and badge views, a menu fragment container, and a
 * content container where module fragments are stacked over the menu. The first resume waits for
 * app session initialization, then goes through loadMenu, initializeSession, checkToken and
 * initializeCampuses into runNextActivity, which shows the menu either by animating the logo in
 * before swapping in the menu fragment, or directly. Activating a menu item routes to a section
 * fragment, the browser or the dialer. An open section can be shrunk into a tilted or shifted
 * preview that exposes the menu, with touches on it locked until it is tapped. mStack mirrors the
 * module fragments added to the content container and is filled through mWaitForAttach in
 * onAttachFragment; back presses pop it, while flags such as mIsSectionOpened, mKeyboardOpened and
 * mSpecialReturn coordinate the paths.
 */
package com.melvavik.midrange.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.melvavik.core.app.InitializationListener;
import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.Settings;
import com.melvavik.core.models.configuration.settings.menu.Menu;
import com.melvavik.core.models.configuration.settings.menu.item.CallSettings;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.ui.HueRotationDrawable;
import com.melvavik.core.ui.MenuHandler;
import com.melvavik.core.ui.MenuViewPaddingReceiver;
import com.melvavik.core.utils.SafeParser;
import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.core.MiniplayerController;
import com.melvavik.demo.datasource.CampusesDatasource;
import com.melvavik.demo.datasource.MenuDataSource;
import com.melvavik.demo.gcm.NotificationDeterminatior;
import com.melvavik.demo.modules.account.AppTourFragment;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.base.IPlayerUI;
import com.melvavik.demo.modules.menu.MenuUtils;
import com.melvavik.demo.modules.menu.SlideMenuFragment;
import com.melvavik.demo.modules.menu.base.BaseMenuFragment;
import com.melvavik.demo.modules.menu.cdm.CdmMenuFragment;
import com.melvavik.demo.modules.menu.circle_greed_menu.CircleGridMenuFragment;
import com.melvavik.demo.modules.menu.circle_greed_menu.VerticalCircleGridMenuFragment;
import com.melvavik.demo.modules.menu.folding_square_menu.FoldingSquareMenuFragment;
import com.melvavik.demo.modules.menu.hexmenu.HexMenuFragment;
import com.melvavik.demo.modules.menu.win_menu.WinMenuFragment;
import com.melvavik.demo.utils.Dialogs;
import com.melvavik.demo.utils.TextTools;
import com.melvavik.demo.utils.dialogs.AuthRequiredDialog;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.kcm.R;
import com.melvavik.midrange.common.ICropImageResultProvider;
import com.melvavik.midrange.common.ICropImageResultReceiver;
import com.melvavik.midrange.fragments.MenuProvider;
import com.melvavik.midrange.utils.TransitionScript;
import com.melvavik.midrange.utils.Utils;
import com.melvavik.midrange.widgets.LockFrameLayout;
import com.jaredrummler.cyanea.app.CyaneaAppCompatActivity;
import com.livefront.bridge.Bridge;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LauncherActivityOld extends CyaneaAppCompatActivity
        implements MenuProvider, MenuHandler, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, ICropImageResultProvider,
        TransitionScript.DeclarationsProvider, View.OnTouchListener,
        InitializationListener {

    public enum State {
        STARTUP, SPLASH, APPTOUR, MENU, SECTION
    }


    public static final String ARG_JUST_CREATED="la.jc";

    public static final String ARG_LOADED = "la.lt";

    public static final String ARG_SPECIAL_RETURN="la.sr";

    public static final String TAG="LauncherActivity";
    public boolean mLoaded=false;

    /**
     * Passed to onMenuItemActivated when the login request returns RESULT_OK; while it is still
     * null, that call shows the invalid-section toast instead.
     */
    public Item mPendingItem=null;

    /**
     * Set by addMenuViewPaddingReceiver; a weak reference lets the receiver be collected even
     * while the activity lives.
     */
    public WeakReference<MenuViewPaddingReceiver> mMenuViewPaddingReceiver=null;
    public ScrollView mMenuContainer;
    /**
     * Hosts the module fragments; its translationX is checked throughout to tell a previewed
     * section (shifted right, above 0) from a shown one (at 0).
     */
    public LockFrameLayout mContentContainer;
    public ImageView mBackground;

    /**
     * True from the start of a logo show animation until a hide animation ends; while it is true,
     * the scroll listener does not shift the logo on the path without a transition script.
     */
    public boolean mLogoAnimationActive=false;

    public ImageView mLogoView;
    public ImageView mBadgesView;

    /**
     * resume() uses this to run the initialization path; it is cleared only when resume() has to
     * wait for session initialization.
     */
    public boolean mJustCreated = true;

    /**
     * Set when leaving for a special activity or on any activity result, so the next resume only
     * resets the splash to its hidden state instead of showing content again.
     */
    public boolean mSpecialReturn = false;

    public MiniplayerController mMiniplayerController;

    /**
     * Set after starting a browser or dialer intent; the next resume after the first one refreshes
     * the menu and clears it.
     */
    public boolean mRestoreMenuRequired=false;

    public ActivityController mActivityController;


    /**
     * module fragments currently opened in the content container, top is last
     */
    public List<BaseModuleFragment> mStack= new ArrayList<>();

    /**
     * Module fragment whose add transaction is still pending; commit() runs asynchronously, so
     * onAttachFragment moves it onto mStack once it actually attaches.
     */
    public BaseModuleFragment mWaitForAttach = null;

    /**
     * transition script related functionality
     */
    public TransitionScript mTransitionScript;

    public ImageView mSplashImage;

    /**
     * Last horizontal offset written by transformPreview; slidePreview adds drag deltas to it.
     */
    public float mContentTranslationX = 0;


    /**
     * Registered with LocalBroadcastManager in onResume, and again after the splash video
     * completes or fails; unregistered in onPause. Each broadcast intent is handed to
     * openGCMScreen.
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openGCMScreen(intent);
        }
    };

    public Disposable mSettingsSubscription;

    /**
     * Single animator shared by preview and unpreview, so each can check whether the other is
     * still running.
     */
    public ValueAnimator mPreviewAnimator=null;

    /**
     * For example, 200 dp at a display density of 3.0 gives 600 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Drives applySplashAnimationOut with values falling from 1 to 0 over 2000 ms, so the badges
     * fade out while the menu background and banner fade in; the end listener clears
     * mLogoAnimationActive.
     */
    private void animateLogoAndBadgesHide() {
        final ValueAnimator anim = ValueAnimator.ofFloat(1.0f,0.0f);
        anim.setDuration(2000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                applySplashAnimationOut(value);
            }
        });

        // The theme's menu background is set at alpha 0 and the banner is made visible but
        // transparent, so the animation fades them in; the image is then replaced by the
        // configured URL image through Glide, or by a solid color from settings.
        final Drawable menuBkDrawable = readMenuBackground();
        if (menuBkDrawable != null) {
            mBackground.setImageDrawable(menuBkDrawable);
            mBackground.setAlpha(0);
            findViewById(R.id.menu_banner).setVisibility(View.VISIBLE);
            findViewById(R.id.menu_banner).setAlpha(0);
        }

        Settings settings = MidrangeApp.from(this).generalSettings().getSettings();
        if (!TextUtils.isEmpty(settings.getMenuBackgroundUrl())) {
            Glide.with(this)
                    .load(settings.getMenuBackgroundUrl())
                    .into(mBackground);
        } else {
            final ColorDrawable d = new ColorDrawable(ThemeUtils.rgb(settings.getMenuBackgroundColor()));
            mBackground.setImageDrawable(d);
            // set color as drawable
        }

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLogoAnimationActive=false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.start();

    }

    /**
     * Fades and scales the logo in over 3000 ms through applySplashAnimationIn. At the end the
     * fragment goes into the menu container if it is a BaseMenuFragment, otherwise into the
     * content container, and then the hide animation starts.
     */
    private void animateLogoAndBadgesShow(final Fragment fragment) {
        final ValueAnimator anim = ValueAnimator.ofFloat(0.0f,1.0f);
        anim.setDuration(3000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                applySplashAnimationIn(value);
            }
        });


        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLogoAnimationActive=true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                int res =  fragment instanceof BaseMenuFragment?R.id.menu_fragment:R.id.content_fragment;
                try {
                    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                    trans.replace(res, fragment);
                    // commitAllowingStateLoss lets the swap happen even when the activity state
                    // has already been saved.
                    trans.commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    // If the transaction throws, the hide animation is skipped and
                    // mLogoAnimationActive stays true.
                    return;
                }

                animateLogoAndBadgesHide();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.start();

    }

    /**
     * Same logo fade-in as animateLogoAndBadgesShow, but with the menu background shown first and
     * the banner hidden; at the end it opens the app tour instead of swapping fragments and does
     * not clear mLogoAnimationActive.
     */
    private void animateLogoAndBadgesShowThenStartApptour() {
        showMenuBackground();
        final ValueAnimator anim = ValueAnimator.ofFloat(0.0f,1.0f);
        findViewById(R.id.menu_banner).setVisibility(View.GONE);
        anim.setDuration(3000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                applySplashAnimationIn(value);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLogoAnimationActive=true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startAppTour();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();

    }

    /**
     * Acts only while a section is open. It cancels any running preview, locks touches so a tap
     * lands in onTouch, and animates transformPreview from 0 to 1 with dist at 45% of the width (a
     * 1080 px container gives 486). At the end the content takes focus and the menu is refreshed;
     * the miniplayer bottom padding drops to 0 while previewing.
     */
    private void animateSectionPreview() {
        if (mIsSectionOpened) {
            Log.d(TAG,"animate section preview");
            if (mPreviewAnimator != null && mPreviewAnimator.isRunning()) {
                mPreviewAnimator.cancel();
            }
            lockSectionTouches();
            final int dist = (int)(mContentContainer.getWidth() * 0.45f);
            mPreviewAnimator = ValueAnimator.ofFloat(0,1);
            mPreviewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float)animation.getAnimatedValue();
                    transformPreview(dist, value);
                }
            });
            mPreviewAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mContentContainer.requestFocus();
                    // tap is false here, so restoreMenu runs at the end of every preview.
                    boolean tap = false;
                    if (!tap) {
                        restoreMenu();
                    }
                }
            });

            mPreviewAnimator.start();
            mMiniplayerController.setBottomPadding(0);

        } else {
            Log.e(TAG,"could not show preview for undefined section");
        }
    }

    /**
     * For example, a preview resting at 486 px with a drag of -100 places the container at 386 px.
     */
    public void slidePreview(float dd) {
        mContentContainer.setTranslationX(mContentTranslationX+dd);
    }

    /**
     * The Runnable argument is not invoked here; touches are unlocked by the end listener of the
     * unpreview animation instead. Nothing happens unless a section is marked open.
     */
    private void animateSectionShow(final Runnable r) {
        if (mIsSectionOpened) {
            Log.d(TAG,"sectionShow already, restore");
            if (mContentContainer.getVisibility() != View.VISIBLE) {
                mContentContainer.setVisibility(View.VISIBLE);
            }
            animateSectionUnpreview();

        } else {
            Log.d(TAG,"sectionInvisible yet");
        }
    }

    /**
     * Reverses the preview. It returns early when the container is within 10 px of its resting
     * position or while a preview animation runs. Otherwise it animates transformPreview from 1 to
     * 0 with dist at 40% of the width, then unlocks touches and marks the section open; the last
     * notified miniplayer padding is restored right away.
     */
    private void animateSectionUnpreview() {
        if (mContentContainer.getTranslationX() < 10f) {
            return;
        }

        if (mPreviewAnimator != null && mPreviewAnimator.isRunning()) {
            return;
        } else {
            mContentContainer.setVisibility(View.VISIBLE);
        }
        if (mPreviewAnimator != null && mPreviewAnimator.isRunning()) {
            mPreviewAnimator.cancel();
        }
        // With 40% here and 45% in animateSectionPreview, a 1080 px container starts this
        // animation at 432 px rather than 486 px on the slide layout.
        final int dist = (int)(mContentContainer.getWidth() * 0.4f);
        mPreviewAnimator = ValueAnimator.ofFloat(1,0);
        mPreviewAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                transformPreview(dist, value);
            }
        });
        mPreviewAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                unlockSectionTouches();
                mIsSectionOpened=true;
            }
        });
        mPreviewAnimator.start();
        mMiniplayerController.setBottomPadding(mNotifiedContentPadding);
    }

    /**
     * Set on ACTION_DOWN in onTouch and consumed by the matching ACTION_UP.
     */
    public boolean mTapped =false;

    private void unlockSectionTouches() {
        mContentContainer.unlockTouches();
    }

    /**
     * Attached to the content container by lockSectionTouches. DOWN starts a tap; UP after DOWN
     * brings the section back through animateSectionShow; MOVE after DOWN is consumed with no
     * action; any other event resets the tap and returns false so the event is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTapped = true;
        } else {
            if (mTapped&&event.getAction()==MotionEvent.ACTION_UP) {
                mTapped = false;
                animateSectionShow(new Runnable() {
                    @Override
                    public void run() {
                        unlockSectionTouches();
                    }
                });
            } else if (mTapped && event.getAction() == MotionEvent.ACTION_MOVE) {

            } else {
                mTapped = false;
                return false;
            }
        }
        return true;
    }

    /**
     * dim runs from 0 (shown) to 1 (previewed). With menu type 2 or the slide menu, the container
     * moves right by dist*dim and up by a quarter of that, gains up to 10 px of elevation, shrinks
     * to half scale and tilts to -15 degrees; with dist 486 and dim 1 that gives x 486, y -121.5,
     * scale 0.5. Other menus slide the container a full width*dim to the right and only record
     * dist*dim.
     */
    private void transformPreview(int dist, float dim) {
        if (SafeParser.parseInt(MidrangeApp.from(this).generalSettings().getSettings().getMainMenuType(), 0) == 2 ||
                Utils.isSlideMenu()) {
            mContentTranslationX = dist*dim;
            mContentContainer.setTranslationX(mContentTranslationX);

            mContentContainer.setTranslationY(-mContentTranslationX*0.25f);
            mContentContainer.setTranslationZ(10*dim);

            float scale = 1-0.5f*dim;

            mContentContainer.setScaleX(scale);
            mContentContainer.setScaleY(scale);

            // tilt
            mContentContainer.setRotation(dim*-15f);

        } else {
            mContentContainer.setTranslationX(mContentContainer.getWidth() * dim);
            mContentTranslationX = dist*dim;
        }
    }

    private void onPreviewClicked() {
        animateSectionShow(new Runnable() {
            @Override
            public void run() {
                unlockSectionTouches();
            }
        });
    }

    /**
     * Last padding given to notifyContentBottomPadding; reapplied to the miniplayer on unpreview
     * and reset to 0 when a new item is activated.
     */
    public int mNotifiedContentPadding=0;

    public Toolbar mSupportToolbar = null;

    public boolean mIsSectionOpened = false;

    /**
     * Registered on the decor view in onCreate: an EditText gaining focus shows the keyboard, and
     * any other focus change asks to hide it.
     */
    public ViewTreeObserver.OnGlobalFocusChangeListener mFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (newFocus instanceof EditText) {
                showKeyboard((EditText) newFocus);
            } else {
                hideKeyboard(newFocus);
            }
        }
    };

    /**
     * Updated by the layout listener in onCreate; it selects between the two system UI flag sets
     * and gates showKeyboard and hideKeyboard.
     */
    public boolean mKeyboardOpened=false;

    public void notifyContentBottomPadding(int padding) {
        mNotifiedContentPadding = padding;
        mMiniplayerController.setBottomPadding(padding);
    }

    @Override
    public void addDeclaredView(View view, String name, ViewGroup.LayoutParams lp) {

    }

    @Override
    public void removeDeclaredView(View view) {
    }

    /**
     * Called by the transition script; "welcome" calls launchActivity, and other states do nothing
     * here.
     */
    @Override
    public void onStateReady(String state) {
        if ("welcome".equals(state)) {
            launchActivity();
        } else if ("menu".equals(state)) {

        }
    }

    public void onMenuExplodeAnimationFinished() {
        mMenuContainer.setVisibility(View.GONE);
    }

    /**
     * While the keyboard is open, the flag set without HIDE_NAVIGATION is used, so the navigation
     * bar stays shown while typing.
     */
    public void fullscreen() {
        View decorView = getWindow().getDecorView();

        int visOptions = mKeyboardOpened?getSystemUiFlagsKeyboard:systemUiFlags;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        decorView.setSystemUiVisibility(visOptions);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.cyanea_default_primary_dark));
    }

    /**
     * Subscribed in the first onResume and disposed in onPause; each settings update is only
     * logged.
     */
    public Consumer<Settings> mSettingsConsumer = new Consumer<Settings>() {
        @Override
        public void accept(final @NonNull Settings s) throws Exception {
            Log.d(TAG,"settings updated!");
        }
    };

    /**
     * Last activity result kept so a crop receiver that registers later can still receive it
     * through registerCropImageResultReceiver.
     */
    public Intent mLastCropIntent = null;
    public int mLastCropRequestCode = 0;
    public int mLastCropResultCode = 0;

    /**
     * A null intent falls back to the launch intent. Only intents carrying a "type" extra are
     * parsed and shown, and the extra is removed afterwards, so later calls with the same intent
     * (such as the one from showContent) do not show the message twice.
     */
    public void openGCMScreen(Intent intent) {
        if (intent == null) {
            intent = this.getIntent();
        }
        if (intent.hasExtra("type")) {
            NotificationDeterminatior.determinateTypeAndShowMessage(LauncherActivityOld.this,
                    NotificationDeterminatior.parseIntent(LauncherActivityOld.this, intent));
            intent.removeExtra("type");
        }
    }

    /**
     * Maps names used by the transition script to views; "content" and unknown names give null.
     */
    @Override
    public View getDeclaredView(String name) {
        if ("logo".equals(name)) {
            return mLogoView;
        } else if ("menu".equals(name)) {
            return mMenuContainer;
        } else if ("content".equals(name)) {
            return null;
        } else if ("badge".equals(name)) {
            return mBadgesView;
        }
        return null;
    }

    /**
     * Checks run in order. With no section open, an open slide-menu settings panel is closed
     * first; otherwise the activity finishes. With a section open: close settings during a
     * preview, close the preview itself, let a NavigationBar toolbar consume the press, pop the
     * top module when more than one is stacked, and otherwise return to the preview.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (!mIsSectionOpened) {
            if (fragment instanceof SlideMenuFragment) {
                SlideMenuFragment fm = (SlideMenuFragment)fragment;
                if (fm.isSettingsOpen()) {
                    fm.animateSettingsHide();
                    return;
                }
            }
            finish();
        } else {
            if (mContentContainer.getTranslationX()>0 && fragment != null && fragment instanceof SlideMenuFragment) {
                SlideMenuFragment fm = (SlideMenuFragment)fragment;
                if (fm.isSettingsOpen()) {
                    fm.animateSettingsHide();
                    return;
                }
            }

            // closeSectionPreview slides the container away and removes the content fragment;
            // super.onBackPressed then also runs the default back handling.
            if (mContentContainer.getTranslationX() > 0 && mIsSectionOpened) {
                closeSectionPreview();
                super.onBackPressed();
                return;

            }

            if (mSupportToolbar instanceof NavigationBar) {
                NavigationBar navigationBar = (NavigationBar) mSupportToolbar;
                if (navigationBar.onBackPressed()) {
                    return;
                }
            }

            // For example, with mStack [A, B], B is taken off; if B handles back internally it is
            // put back, otherwise B's fragment is removed and A is no longer overlapped.
            if (mStack.size() > 1) {
                // remove top current element
                BaseModuleFragment toClose = mStack.remove(mStack.size()-1);
                if (toClose != null && toClose.onBackPressed()) {
                    // top has own inner navigation
                    if (!mStack.contains(toClose)) {
                        mStack.add(toClose); // navigated steps back
                    }
                    return;
                }
                BaseModuleFragment prev = mStack.get(mStack.size()-1);
                // now remove this element and set to overlap state new last element
                getSupportFragmentManager().beginTransaction().remove(toClose).commitNow();
                prev.setOverlapped(false);

            } else {

                if (mIsSectionOpened) {
                    animateSectionPreview();
                    return;
                }

                Fragment appTour = getSupportFragmentManager().findFragmentById(R.id.content_fragment);

                if (appTour instanceof AppTourFragment) {
                    getSupportFragmentManager().beginTransaction().remove(appTour).commit();
                    mIsSectionOpened=false;
                    showMenuInternal();
                    return;
                }

                super.onBackPressed();

            }
        }
    }

    public boolean doBackPressWithSection() {
        return false;
    }

    /**
     * Completes a pending push. The pending fragment is appended at most once, and when nothing is
     * pending, equals(null) is false, so other fragments are ignored.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment.equals(mWaitForAttach)) {
            if (!mStack.contains(fragment)) {
                mStack.add(mWaitForAttach);
            }
            mWaitForAttach = null;
        }
    }

    public IPlayerUI getPlayerUI() {
        return mMiniplayerController;
    }

    /**
     * Marks the return so the next resume only resets the splash state.
     */
    @Override
    public void startSpecialActivity(Intent intent) {
        mSpecialReturn = true;
        startActivity(intent);
    }


    /**
     * Rebuilds the menu fragment, removes any content, and then activates the start module stored
     * in preferences, if that item exists.
     */
    private void showMenuInternal() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Fragment oldFragment = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);

        // When a menu is already present or the activity is finishing: if content is shown and the
        // activity is not finishing, the content removal is queued and the menu is rebuilt below.
        // If no content is shown, only the start module is activated, and the method returns
        // without touching the menu.
        if (oldFragment != null || isFinishing()) {
            Log.w(TAG,"showMenu for already visible menu or while finishing");
            boolean contentFragmentExist = getSupportFragmentManager().findFragmentById(R.id.content_fragment) != null;
            boolean isFinishing = isFinishing();
            if (contentFragmentExist&&!isFinishing) {
                Log.d(TAG,"but content fragment still visible");
                trans.remove(getSupportFragmentManager().findFragmentById(R.id.content_fragment));
            } else if (!contentFragmentExist) {
                // we not shown menu yet!
                int type = SafeParser.parseInt(MidrangeApp.from(this).generalSettings().getSettings().getMainMenuType(), 0);
                // The start module id is stored as a string (the settings list preference). With
                // none stored and menu type 2, the NEWSFEED item opens by default.
                int moduleId = SafeParser.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("startModule","-1"),-1);
                // For example, no stored value (-1) with type 2 gives NEWSFEED; a stored "5" looks
                // up ID 5; a lookup returning null activates nothing.
                final Item menuItem;
                if (moduleId < 0 && type == 2) {
                    // default value for tabbed menu
                    menuItem = getApp().getMenu().getItem(ItemType.NEWSFEED);
                } else {
                    menuItem = getApp().getMenu().getItemByID(moduleId);
                }
                if (menuItem != null) {
                    onMenuItemActivated(menuItem);
                }
                return;
            }
        }
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        if (contentFragment != null) {
            trans.remove(contentFragment);
        }
        // A fresh menu fragment is built from settings on each call; getMenuFragment throws for
        // unknown types, and showMenu swallows that.
        BaseMenuFragment mf = getMenuFragment();
        trans.replace(R.id.menu_fragment, mf, "MENU");
        // Value 1 leaves the background and banner transparent; the menu fragment can fade the
        // background in through onMenuAppearingPhase.
        applySplashAnimationOut(1.0f);
        mBadgesView.setAlpha(0.0f);
        if (mf.isTranslucent()) {
            showMenuBackground();
        }
        // Unlike the branch above, there is no NEWSFEED default here: a missing value looks up ID
        // -1.
        int moduleId = SafeParser.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("startModule","-1"),-1);


        final Item menuItem = getApp().getMenu().getItemByID(moduleId);

        trans.commit();
        if (menuItem != null) {
            onMenuItemActivated(menuItem);
        }
    }

    /**
     * Toggling the visible hint off and then on makes the menu fragment receive a fresh visibility
     * notification even if it is already visible.
     */
    private void restoreMenu() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (fragment != null) {
            mMenuContainer.setVisibility(View.VISIBLE);
            fragment.setUserVisibleHint(false);
            fragment.setUserVisibleHint(true);
        }
    }

    /**
     * mIsResumedOnce guards the one-time setup in onResume; mIsResumed is true between onResume
     * and onPause, and the system UI listener ignores changes outside that window.
     */
    public boolean mIsResumedOnce = false;
    public boolean mIsResumed = false;

    /**
     * First run: continue at once if the session is ready, or register for
     * onInitializationFinished. After a special return, only the splash is reset. Otherwise
     * content is shown without animation if the content container is empty, and the splash is
     * hidden in either case.
     */
    private void resume() {
        if (mJustCreated) {
            if (getApp().isSessionInitialized()) {
                runNextActivity();
            } else {
                getApp().registerInitializationListener(this);
                mJustCreated = false;
            }
            return;
        } else if (mSpecialReturn) {
            mSpecialReturn = false;
            applySplashAnimationOut(0f);
        } else {
            if (getSupportFragmentManager().findFragmentById(R.id.content_fragment) == null) {
                showContent(false);
                applySplashAnimationOut(1.0f);
            } else {
                applySplashAnimationOut(1.0f);
            }

        }
    }

    /**
     * The animated logo entrance is used only with the CDM menu.
     */
    final void runNextActivity() {
        showContent(Utils.isCdmMenu());
    }

    /**
     * With menu type 2 and a NEWSFEED item, that section opens before the menu appears; afterwards
     * any notification in the launch intent is shown.
     */
    private void showContent(boolean animated) {
        if (isFinishing()) {
            return;
        }
        Item newsfeedItem = MidrangeApp.from(this).getMenu().getItem(ItemType.NEWSFEED);
        if (SafeParser.parseInt(MidrangeApp.from(this).generalSettings().getSettings().getMainMenuType(), 0) == 2
                && newsfeedItem != null) {
            onMenuItemActivated(newsfeedItem);
        }
        BaseMenuFragment menuFragment = getMenuFragment();
        if (animated) {
            animateLogoAndBadgesShow(menuFragment);
        } else {
            showMenu();
            applySplashAnimationOut(1.0f);
            mBadgesView.setAlpha(0.0f);
        }
        openGCMScreen(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openGCMScreen(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApp().attachActivity(this);


        // Transparent status bar from API 22 upward.
        if (Build.VERSION.SDK_INT > 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        View decorView = getWindow().getDecorView();

        int menuType = SafeParser.parseInt(MidrangeApp.from(this).generalSettings().getSettings().getMainMenuType(), 0);

        // The slide, CDM and type-2 menus share the slide layout.
        if (Utils.isSlideMenu() || Utils.isCdmMenu() || menuType == 2) {
            setContentView(R.layout.activity_launcher_slide);
        } else {
            setContentView(R.layout.activity_launcher);
        }
        mSplashImage = (ImageView) findViewById(R.id.splashImage);

        final View initialContent = findViewById(android.R.id.content);

        // The override opens the player fragment over the content with a bottom slide animation,
        // after bringing a previewed section back, and tells the menu that a section was opened.
        // It does nothing unless the menu container holds a BaseMenuFragment.
        mMiniplayerController =
                new MiniplayerController(
                        MidrangeApp.from(this).generalSettings().getSettings().getTheme(),
                        initialContent,
                        R.id.miniplayer,
                        null
                ) {

                    @Override
                    public void showTop(BaseModuleFragment fragment) {
                        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
                        Fragment menuFragment = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);

                        if (menuFragment != null && menuFragment instanceof BaseMenuFragment) {
                            if (mContentContainer.getTranslationX() > 0) {
                                animateSectionUnpreview();
                            }

                            switchNext3(menuFragment, fragment, null, R.anim.translate_from_bottom_to_normal, R.anim.translate_from_normal_to_bottom);

                            ((BaseMenuFragment) menuFragment).simulateLastSectionOpen();
                        }

                    }
                };



        final View activityRootView = initialContent;

        // Keyboard detection: for example, a 2000 px root with a 1300 px visible frame differs by
        // 700 px, above 600 px (200 dp at density 3), so the keyboard counts as open.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    private Rect mVisibleRect = new Rect();

                    @Override
                    public void onGlobalLayout() {
                        activityRootView.getWindowVisibleDisplayFrame(mVisibleRect);
                        int heightDiff = activityRootView.getHeight() - mVisibleRect.height();
                        boolean oldKeyboardOpened = mKeyboardOpened;
                        if (heightDiff > dpToPx(LauncherActivityOld.this, 200)) { // if more than 200 dp, it's probably a keyboard...

                            mKeyboardOpened = true;
                        } else {
                            mKeyboardOpened = false;
                        }

                        if (oldKeyboardOpened != mKeyboardOpened) {
                            Log.e(TAG,"change fullscreen mode");
                        }

                    }
                });

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusChangeListener);

        // Whenever the FULLSCREEN bit is cleared while the activity is resumed, the current flag
        // set is applied again, so the system bars hide again.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if (!mIsResumed) {
                            return;
                        }
                        // Note that system bars will only be "visible" if none of the
                        // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {

                            decorView.setSystemUiVisibility(mKeyboardOpened?getSystemUiFlagsKeyboard:systemUiFlags);

                        }

                    }
                });

        mBackground = (ImageView)findViewById(R.id.background);
        mMenuContainer = (ScrollView)findViewById(R.id.menu_fragment);
        mContentContainer = findViewById(R.id.content_fragment);

        mLogoView = (ImageView)findViewById(R.id.logo);
        mBadgesView = (ImageView)findViewById(R.id.badge);



        // With the CDM menu, scrolling shrinks and fades the logo; otherwise the transition script
        // receives the offset, or, without a script, the logo shifts unless a logo animation is
        // running.
        mMenuContainer.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = mMenuContainer.getScrollY();
                int scrollX = mMenuContainer.getScrollX();
                if (Utils.isCdmMenu()) {
                    applyLogoShift(scrollY);
                } else if (mTransitionScript != null){
                    mTransitionScript.onMenuScrolled(scrollY);
                } else {
                    if (!mLogoAnimationActive) {
                        applyLogoShift(scrollY);
                    }
                }
            }
        });

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Log.i(TAG,"back stack changed ");
            }
        });

        // On recreation the splash starting values below are skipped; mJustCreated still holds its
        // initializer value true, so resume() takes the first-run path.
        if (savedInstanceState != null) {
            Log.e(TAG,"savedInstanceState:"+savedInstanceState);
            return;

        }

        mJustCreated = true;
        ThemeUtils.applySplashStyle(mSplashImage); // splash style should have theme

        // Logo and badges start hidden so the show animation can fade them in;
        // applySplashAnimationIn sets the logo scale on its first frame (0.595 at value 0).
        mLogoView.setScaleX(0.85f);
        mLogoView.setScaleY(0.85f);
        mLogoView.setAlpha(0f);
        mBadgesView.setAlpha(0f);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bridge.clear(this);
        getApp().releaseActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mMiniplayerController.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMiniplayerController.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super and Bridge write first, then the bundle is cleared, so only the transition script
        // state and "sec:opened" remain in it.
        Bridge.saveInstanceState(this, outState);
        outState.clear();
        if (mTransitionScript != null) {
            mTransitionScript.onSaveInstanceState(outState);
        }
        outState.putBoolean("sec:opened", mIsSectionOpened);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the section flag saved under "sec:opened", defaulting to closed.
        mIsSectionOpened = savedInstanceState.getBoolean("sec:opened", false);
        readMenuBackground();
    }

    /**
     * Uses the measured size of the main container, so it needs a completed layout, or both sizes
     * are 0. The script comes from settings, or from the raw default when none is configured. With
     * a saved bundle the script enters "splash"; without one, restoreInstanceState(null) is tried,
     * and "splash" is entered when it returns false.
     */
    private void loadTransitionScript(Bundle savedInstanceState) {
        MidrangeApp.from(this).generalSettings();
        View mainContainer = findViewById(R.id.main_container);
        int width = mainContainer.getMeasuredWidth();
        int height = mainContainer.getMeasuredHeight();
        mTransitionScript = new TransitionScript(width, height, this);
        String script = MidrangeApp.from(this).generalSettings().getLauncherTransitionScript();
        String source = TextUtils.isEmpty(script)
                ? TextTools.readRawResource(this, R.raw.default_launcher_activity)
                : script;
        mTransitionScript.compile(source);
        if (savedInstanceState != null || !mTransitionScript.restoreInstanceState(savedInstanceState)) {
            mTransitionScript.state("splash");
        }
    }

    /**
     * Restores the menu fragment saved under "menu", then content fragments keyed "f:<i>" from
     * count-1 down to 1. With the count of 1 written by saveInstanceStateToBundle, count is 0, so
     * the loop does not run and only the menu comes back.
     */
    private void restoreInstanceStateFromBundle(Bundle savedInstanceState) {
        Fragment f = getSupportFragmentManager().getFragment(savedInstanceState, "menu");

        if (f != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_fragment, f).commitNow();
        }
        int count = savedInstanceState.getInt("fragments")-1;
        for (int i=count; i > 0; i--) {
            Fragment fragment = getSupportFragmentManager().getFragment(savedInstanceState, String.format("f:%d", i));
            if (fragment != null) {
                if (i >  0) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitNow();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).addToBackStack(null).commitNow();
                }
            }
        }
    }

    /**
     * Saves the menu fragment under "menu" and the top content fragment under "f:0", and records a
     * count of 1.
     */
    private void saveInstanceStateToBundle(Bundle outState) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (f != null) {
            // assert menu fragment has zero arguments
            getSupportFragmentManager().putFragment(outState, "menu", f);
        }

        f = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        if (f != null) {
            Log.e(TAG,"save..."+f.getClass().getName());
            int i = 0; // only top level is saved
            String className = f.getClass().getName();
            Bundle args = new Bundle();
            getSupportFragmentManager().putFragment(outState, String.format("f:%d", i), f);
        }
        outState.putInt("fragments", 1);
    }


    /**
     * Immersive sticky full screen with hidden status and navigation bars, used by fullscreen when
     * the keyboard is closed.
     */
    public int systemUiFlags =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Same as systemUiFlags but without HIDE_NAVIGATION, used while the keyboard is open.
     */
    public int getSystemUiFlagsKeyboard =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            |
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN;


    /**
     * Every resume reapplies fullscreen and registers the notification receiver. Later resumes
     * only refresh the menu after a browser or dialer launch. The first resume also reapplies
     * fullscreen after 500 ms, sets the splash image, runs resume() and subscribes to settings.
     */
    @Override
    public void onResume() {
        super.onResume();

        fullscreen();

        mIsResumed = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("com.melvavik.NOTIFICATION"));

        if (mIsResumedOnce) {
            if (mRestoreMenuRequired) {
                restoreMenu();
            }
            mRestoreMenuRequired = false;
            return;
        }
        mIsResumedOnce = true;

        new Handler(Looper.getMainLooper()).postDelayed(()->{fullscreen();}, 500);

        if (mTransitionScript==null || Utils.isCdmMenu()) {
            configureBackground();
            if (!mLoaded) {
                mLoaded = true;
            }
        }

        resume();

        mSettingsSubscription = MidrangeApp.from(this).settings()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(mSettingsConsumer);
    }

    private void configureBackground() {
        ((ImageView)findViewById(R.id.splashImage)).setImageResource(R.drawable.splash);
    }

    /**
     * For value 0 to 1, the logo scale grows from 0.595 to 0.7, it moves down from 0 to 40 px, and
     * its alpha follows value; at 0.5 the scale is (0.85+0.075)*0.7 = 0.6475 and the offset 20 px.
     * The badges are held visible at rest.
     */
    private void applySplashAnimationIn(float value) {
        float scale = 0.85f+0.15f*value;
        scale = scale*0.7f;
        mLogoView.setTranslationY(value*40);
        mLogoView.setScaleX(scale);
        mLogoView.setAlpha(value);
        mLogoView.setScaleY(scale);
        mBadgesView.setAlpha(1);
        mBadgesView.setTranslationY(0f);

    }

    /**
     * Value 1 shows the badges in place and hides the background and banner; value 0 does the
     * reverse, with the badges 40 px lower. With the CDM menu the menu scrolls to 120-120*value,
     * so 0.5 gives 60.
     */
    private void applySplashAnimationOut(float value) {
        mBadgesView.setTranslationY(40-40*value);
        mBadgesView.setAlpha(value);
        mBackground.setAlpha(1.0f-value);
        findViewById(R.id.menu_banner).setAlpha(1.0f-value);

        // scroll the menu back while the splash fades out
        final int scrollAnimatedY = (int)(120f-value*120f);
        if (Utils.isCdmMenu()) {
            mMenuContainer.scrollTo(0, scrollAnimatedY);
        }
    }

    /**
     * The offset is clamped to 120. At 0 the logo has alpha 1 and scale 0.7; at 60, alpha
     * 0.4+0.4*0.6 = 0.64 and scale 0.7*0.7 = 0.49; at 120, alpha 0.4-0.2*0.6 = 0.28 and scale
     * 0.28.
     */
    private void applyLogoShift(int scrollAnimatedY) {
        int maxScroll = 120;
        if (scrollAnimatedY > maxScroll) {
            scrollAnimatedY = maxScroll;
        }
        float alpha = 1.0f-scrollAnimatedY/100.0f;
        float scale = 1.0f-scrollAnimatedY/200.0f;
        scale = scale * 0.7f;

        mLogoView.setScaleX(scale);
        mLogoView.setAlpha(0.4f+alpha*0.6f);
        mLogoView.setScaleY(scale);
    }

    /**
     * Stops an animated splash drawable and releases the settings subscription and notification
     * receiver taken in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        mIsResumed = false;

        if (mSettingsSubscription != null) {
            mSettingsSubscription.dispose();
        }

        ImageView imageView = (ImageView)findViewById(R.id.splashImage);
        if (imageView != null) {
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable)imageView.getDrawable()).stop();
            }
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    /**
     * Reads android:background from the style; the TypedArray is recycled after the read, and the
     * result is null when the style defines no background.
     */
    private Drawable readWelcomeBackground() {
        TypedArray array = obtainStyledAttributes(R.style.welcome_screen_background, new int[] {android.R.attr.background});
        Drawable drawable = array.getDrawable(0);

        array.recycle();

        return drawable;
    }

    private Drawable readMenuBackground() {
        TypedArray array = obtainStyledAttributes(R.style.module_menu_background, new int[] {android.R.attr.background});
        Drawable drawable = array.getDrawable(0);

        array.recycle();

        return drawable;
    }

    private Drawable makeBackgroundDrawable() {
        final Drawable backgroundDrawable = ContextCompat.getDrawable(this,R.drawable.splash);
        HueRotationDrawable d = new HueRotationDrawable(backgroundDrawable);
        return d;
    }

    /**
     * The slide and CDM checks take precedence over the configured type. Otherwise the type picks
     * the fragment, for example "3" gives WinMenuFragment, and a type outside 0 to 6 throws
     * IllegalStateException.
     */
    private BaseMenuFragment getMenuFragment() {
        int menuType;
        if (Utils.isSlideMenu()) {
            return new SlideMenuFragment();
        } else if (Utils.isCdmMenu()) {
            return new CdmMenuFragment();
        }
        switch (menuType = SafeParser.parseInt(MidrangeApp.from(this).generalSettings().getSettings().getMainMenuType(), 0)) {
            case 2:
                return new SlideMenuFragment();
            case 1:
                return new HexMenuFragment();
            case 0:
                return new CdmMenuFragment();
            case 3:
                return new WinMenuFragment();
            case 4:
                return new CircleGridMenuFragment();
            case 5:
                return new FoldingSquareMenuFragment();
            case 6:
                return new VerticalCircleGridMenuFragment();
            default:
                throw new IllegalStateException("unsupported flavor for menu fragment");
        }
    }

    /**
     * Same background choice as animateLogoAndBadgesHide (URL image, else configured color), but
     * without touching alpha; the banner is made visible.
     */
    private void showMenuBackground() {
        Drawable d = readMenuBackground();
        if (d!=null) {
            mBackground.setImageDrawable(d);
        }
        Settings settings = MidrangeApp.from(this).generalSettings().getSettings();
        if (!TextUtils.isEmpty(settings.getMenuBackgroundUrl())) {
            Glide.with(this)
                    .load(settings.getMenuBackgroundUrl())
                    .into(mBackground);
        } else {
            final ColorDrawable dc = new ColorDrawable(ThemeUtils.rgb(settings.getMenuBackgroundColor()));
            mBackground.setImageDrawable(dc);
        }
        findViewById(R.id.menu_banner).setVisibility(View.VISIBLE);
    }

    @Override
    public void addMenuViewPaddingReceiver(MenuViewPaddingReceiver receiver) {
        mMenuViewPaddingReceiver = new WeakReference<>(receiver);
    }

    /**
     * Adds a back-stack entry only when the content container already holds a fragment, so the
     * first section opened does not create one.
     */
    public FragmentTransaction addToBackStackIfNeed(FragmentTransaction trans) {
        boolean isVisible = getSupportFragmentManager().findFragmentById(R.id.content_fragment) != null;
        if (isVisible) {
            trans = trans.addToBackStack(null);
        }
        return trans;

    }

    /**
     * Swallows IllegalStateException from the menu transaction or from getMenuFragment.
     */
    @Override
    public void showMenu() {
        try {
            showMenuInternal();
        } catch (IllegalStateException e) {
        }
    }

    private String getLocalSettings() {
        return MidrangeApp.getInstance().readLocalSettings();
    }

    private void initializeSession() {
        checkToken();
    }

    public static Intent intent(Context context) {
        return new Intent(context,LauncherActivityOld.class);
    }

    private void launchActivity() {
    }

    /**
     * A cached non-empty menu goes straight on to the token check. Otherwise the menu is fetched,
     * and both success and failure continue to initializeSession on the UI thread, so a failed
     * fetch still proceeds.
     */
    private void loadMenu() {
        Menu menu = getApp().getMenu();
        if (menu != null && !menu.isEmpty()) {
            initializeSession();
            return;
        }

        new MenuDataSource().getMenu(new OnSuccess() {
            @Override
            public void onSuccess(Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initializeSession();
                    }
                });
            }
        }, new OnFailure() {
            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initializeSession();
                    }
                });
            }
        });


        // Runs only on the fetch path, after the request has been started.
        TextTools.addCustomToastOnCopyToClicboard(this);
    }

    final MidrangeApp getApp() {
        return MidrangeApp.from(this);
    }

    /**
     * Acts only while the layout listener reports the keyboard open.
     */
    private void hideKeyboard(View view) {
        if (mKeyboardOpened && view != null && !isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    /**
     * Does nothing when the keyboard is already open; otherwise the field is enabled and focused
     * before the implicit show request.
     */
    private void showKeyboard(EditText editText) {
        if (mKeyboardOpened) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setEnabled(true);
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public ICropImageResultReceiver mCropImageResultReceiver=null;

    public void closeAppTour() {
        showMenuInternal();
    }

    /**
     * Marks the section open before showing the tour, so back presses treat the tour like a
     * section.
     */
    private void startAppTour() {
        if (!isFinishing()) {
            showMenuBackground();
            mIsSectionOpened=true;
            showTop(new AppTourFragment(),null);
        }
    }

    /**
     * Handles a splash video failure by hiding the video and continuing like onCompletion but
     * without the delay; returning true tells MediaPlayer that the error was handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        VideoView videoView = (VideoView)findViewById(R.id.splashVideo);
        videoView.setVisibility(View.GONE);
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("com.melvavik.NOTIFICATION"));
        initializeSession();
        return true;
    }

    /**
     * Slides the container to the right by up to two widths from its current offset; for example,
     * starting at 486 with width 1080 it ends at 2646. It then removes the content fragment and
     * hides the container. mStack is cleared at once, before the animation ends.
     */
    public void closeSectionPreview() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);

        mIsSectionOpened = false;

        final int width = mContentContainer.getWidth();
        final float startTranslation = mContentContainer.getTranslationX();

        mContentContainer.animate().setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mContentContainer.setTranslationX(startTranslation+animation.getAnimatedFraction()*2*width);
            }
        }).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
                }
                mContentContainer.setVisibility(View.GONE);
            }
        }).start();

        mStack.clear();
    }

    /**
     * Routes touches on the locked container to onTouch so a tap can end the preview.
     */
    private void lockSectionTouches() {
        mContentContainer.setOnTouchListener(this);
        mContentContainer.lockTouches();
    }

    /**
     * An empty token shows an error popup that finishes the activity; otherwise campuses load
     * next.
     */
    final void checkToken() {
        final String token = getApp().getDeviceToken();
        if (TextUtils.isEmpty(token)) {
            Dialogs.errorPopup(this,
                    this.getString(R.string.error_token),
                    new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
        } else {
            initializeCampuses();
        }
    }

    /**
     * A failed campus fetch stores an empty list, so launching continues; both callbacks move to
     * the UI thread before touching the app or views.
     */
    final void initializeCampuses() {
        if (MidrangeApp.from(this).generalSettings().isMultiCampus()) {
            if (MidrangeApp.from(this).generalSettings().isMultiCampus()) {
                CampusesDatasource campusesDatasource = new CampusesDatasource();
                campusesDatasource.getAll(new OnSuccess() {
                    @Override
                    public void onSuccess(Object result) {
                        final List campuses = (List) result;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MidrangeApp.from(LauncherActivityOld.this).setKnownCampuses(campuses);
                                runNextActivity();
                            }
                        });
                    }
                }, new OnFailure() {
                    @Override
                    public void onFailure(String reason) {
                        Log.e(TAG, "could not fetch campuses lists:" + reason);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MidrangeApp.from(LauncherActivityOld.this).setKnownCampuses(Collections.emptyList());
                                runNextActivity();
                            }
                        });

                    }
                });
            } else {
                runNextActivity();
            }
        } else {
            runNextActivity();
        }
    }

    @Override
    public void onInitializationFinished() {
        loadMenu();
    }

    @Override
    public void onInitializationError() {
        Dialogs.errorPopup(this, "network error", new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Lets the menu fragment fade the background in step with its own entrance.
     */
    @Override
    public void onMenuAppearingPhase(float dim) {
        mBackground.setAlpha(dim);
    }

    public void onItemSelectionCancelled() {
    }

    @Override
    public void onMenuFocused(Item item) {
    }

    /**
     * Guards first: a finishing activity only reports to Flurry, and a null item shows a toast and
     * refreshes the menu after 1 s when no section is open. Reactivating the item already shown
     * just brings it back. Browser links leave the app; items with no section fragment dial or
     * show an error. Everything else becomes the new top section.
     */
    @Override
    public void onMenuItemActivated(final Item item) {
        if (isFinishing()) {
            FlurryAgent.onError(TAG,"activate menu item while finished app","no data");
            return;
        }
        if (item == null) {
            Toast.makeText(this,getString(R.string.error_invalid_section_item,"<unknown>"),Toast.LENGTH_LONG).show();
            if (!mIsSectionOpened) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> restoreMenu(), 1000);
            }
            return;
        }

        Fragment contentFragment;
        if ((contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment)) != null&&contentFragment instanceof BaseModuleFragment) {
            Bundle args = contentFragment.getArguments();
            // The shown section is identified by its "menuId" argument, which showNext3 stores.
            if (args != null && args.getInt("menuId",-1) == item.getId()) {
                Log.e(TAG,"already opened!");
                markMenuInvisible();
                if (!mStack.contains(contentFragment)) {
                    mStack.add((BaseModuleFragment)contentFragment);
                }

                if (mIsSectionOpened) {
                    animateSectionUnpreview();
                }

                return;
            }
        }

        mNotifiedContentPadding=0;

        // "safari" links with a non-empty URL open in an external viewer; an empty URL falls
        // through to the section lookup.
        if (item.getItemType() == ItemType.LINK && "safari".equals(item.getOpen())) {
            String url = item.getLink();
            if (!TextUtils.isEmpty(url)) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                mRestoreMenuRequired=true;
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.browser_not_found, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
        Fragment f = MenuUtils.findSectionFragment(item.getName());
        if (f == null) {
            if (ItemType.CALL.equals(item.getItemType())) {
                final CallSettings cs = (CallSettings)item.getItemSetting();
                // A tel: URI with ACTION_VIEW opens the dialer without placing the call.
                Uri callUri = Uri.parse("tel:" + cs.getPhone());
                Intent callIntent = new Intent(Intent.ACTION_VIEW, callUri);
                try {
                    startActivity(callIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.phone_calls_not_supported_on_device, Toast.LENGTH_LONG).show();
                }
                mRestoreMenuRequired = true;
                return;
            } else {
                final String message = getString(R.string.error_invalid_section_item, item.getName());
                Dialogs.errorPopup(this, message, () -> restoreMenu());
            }

            // After the error popup, the section flag reflects whether content still exists.
            mIsSectionOpened=getSupportFragmentManager().findFragmentById(R.id.content_fragment) != null;
            return;
        }

        // showTop passes the item on to showNext3, which sets a new bundle holding only "menuId"
        // when the item is non-null.
        Bundle args = Utils.createSectionArgs(item);
        f.setArguments(args);
        // A first open animates the section in; when a section is already open, the new one
        // replaces it and any preview is reversed.
        if (!mIsSectionOpened) {
            mIsSectionOpened=true;
            markMenuInvisible();

            try {
                showTop(f, item);
                animateSectionShow(new Runnable() {
                    @Override
                    public void run() {
                        unlockSectionTouches();
                    }
                });
            } catch (IllegalStateException e) {
                unlockSectionTouches();
            }
        } else {
            markMenuInvisible();
            try {
                showTop(f, item);
                animateSectionUnpreview();
            } catch (IllegalStateException e) {
            }
            mContentContainer.unlockTouches();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void markMenuInvisible() {
        Fragment menu = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (menu != null) {
            menu.setUserVisibleHint(false);
        }
    }

    public void kcm_hack_openSettings() {
        Fragment menu = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (menu instanceof SlideMenuFragment) {
            ((SlideMenuFragment) menu).animateSettingsShow();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) { // video completed
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(LauncherActivityOld.this).registerReceiver(notificationReceiver, new IntentFilter("com.melvavik.NOTIFICATION"));
                initializeSession();
            }
        },300);
    }

    /**
     * A registered crop receiver gets the first chance at the result. Otherwise the result is
     * cached for a later receiver and the next resume is treated as a special return; a successful
     * login result reactivates the pending item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCropImageResultReceiver != null) {
            if (mCropImageResultReceiver.onCropImageResult(requestCode, resultCode, data)) {
                return;
            }
        }
        mLastCropRequestCode = requestCode;
        mLastCropResultCode = resultCode;
        mLastCropIntent = data;
        super.onActivityResult(requestCode, resultCode, data);
        mSpecialReturn = true;
        if (requestCode == AuthRequiredDialog.LOGIN_REQ_CODE) {
            Log.e(TAG,"return from login");
            if (resultCode == Activity.RESULT_OK) {
                onMenuItemActivated(mPendingItem);
                return;
            }
        }
        onItemSelectionCancelled();

    }

    /**
     * Replays a cached result to the new receiver; the cache is cleared only when the receiver
     * consumes it.
     */
    @Override
    public void registerCropImageResultReceiver(ICropImageResultReceiver receiver) {
        mCropImageResultReceiver = receiver;
        if (mLastCropIntent != null) {
            if (mCropImageResultReceiver.onCropImageResult(mLastCropRequestCode, mLastCropResultCode, mLastCropIntent)) {
                mLastCropIntent = null;
            }
        }
    }

    @Override
    public void unregisterCropImageResultReceiver(ICropImageResultReceiver receiver) {
        mCropImageResultReceiver = null;
    }

    /**
     * Stops any running animated drawable before swapping, and starts the new one if it is
     * animated.
     */
    @Override
    public void updateBackground(Drawable d) {
        ImageView imageView = (ImageView)findViewById(R.id.splashImage);
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable)imageView.getDrawable()).stop();
        }
        imageView.setImageDrawable(d);
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable)d).start();
        }
    }

    /**
     * Kept so onBackPressed can offer the press to a NavigationBar first.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        this.mSupportToolbar= toolbar;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Resources.Theme getTheme() {
        return super.getTheme();
    }

    /**
     * Adds toAdd over the current content rather than replacing it, with a back-stack entry. The
     * first module enters top mode, and otherwise the current top is marked overlapped; the
     * pending attach then pushes it onto mStack. A previewed section is brought back first.
     */
    public void switchNext2(Fragment toRemove, Fragment toAdd, View[] sharedElements) {
        if (isFinishing()) {
            return;
        }
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (fr instanceof SlideMenuFragment) {
            SlideMenuFragment mf = (SlideMenuFragment)fr;
            if (mf.isSettingsOpen()) {
                mf.animateSettingsHide();
            }

        }

        if (toAdd instanceof BaseModuleFragment) {
            if (mStack.size() < 1) {
                ((BaseModuleFragment)toAdd).setTopMode(true);
            } else {
                mStack.get(mStack.size()-1).setOverlapped(true);
            }
            mWaitForAttach = (BaseModuleFragment)toAdd;
        }

        if (mContentContainer.getTranslationX() > 0) {
            animateSectionUnpreview();
        }


        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                R.anim.animation_enter,
                R.anim.animation_leave)
                .add(R.id.content_fragment, toAdd).addToBackStack(null)
                .commit();
    }

    public void showNext2(Fragment toRemove, Fragment toAdd, View[] sharedElements) {
        switchNext2(toRemove, toAdd, sharedElements);
    }

    /**
     * parent is the fragment that gets added; fragment sits in the toRemove position.
     */
    public void showTop2(Fragment fragment, Fragment parent, View[] animatedViews) {
        mIsSectionOpened=true;
        switchNext2(fragment, parent,animatedViews);
    }

    public void showNext3(Fragment fragment, Item item) {
        Bundle args = new Bundle();

        if (item != null) {
            args.putInt("menuId", item.getId());
            fragment.setArguments(args);
        }

        switchNext2(null,fragment,new View[0]);
    }

    /**
     * Pops one entry per existing back-stack entry and queues removal of the current content, both
     * asynchronously, clears mStack, then pushes through showNext3, so the new fragment becomes
     * the first module in top mode.
     */
    public void showTop(Fragment fragment, Item item) {
        int entries = getSupportFragmentManager().getBackStackEntryCount();
        for (int i=0; i < entries; i++) {
            getSupportFragmentManager().popBackStack();
        }
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        if (contentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(contentFragment).commit();
        }
        mStack.clear();
        showNext3(fragment, item);
    }

    /**
     * Same push as switchNext2 with caller-chosen animations, but without the finishing check.
     */
    public void switchNext3(Fragment toRemove, Fragment toAdd, View[] sharedElements, int inAnim, int outAnim) {


        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (fr instanceof SlideMenuFragment) {
            SlideMenuFragment mf = (SlideMenuFragment)fr;
            if (mf.isSettingsOpen()) {
                mf.animateSettingsHide();
            }

        }

        if (toAdd instanceof BaseModuleFragment) {
            if (mStack.size() < 1) {
                ((BaseModuleFragment)toAdd).setTopMode(true);
            } else {
                mStack.get(mStack.size()-1).setOverlapped(true);
            }
            mWaitForAttach = (BaseModuleFragment)toAdd;
        }

        if (mContentContainer.getTranslationX() > 0) {
            animateSectionUnpreview();
        }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(inAnim, outAnim)
                    ;
            transaction.add(R.id.content_fragment, toAdd).addToBackStack(null).commit();
    }


    /**
     * Pending transactions run first, so addToBackStackIfNeed sees the current container; this
     * replaces the content and does not change mStack.
     */
    public void showNext(Fragment f) {
        if (mContentContainer.getTranslationX() > 0) {
            animateSectionUnpreview();
        }
        getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, f);
        t = addToBackStackIfNeed(t);
        t.commit();
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (fr instanceof SlideMenuFragment) {
            SlideMenuFragment mf = (SlideMenuFragment)fr;
            if (mf.isSettingsOpen()) {
                mf.animateSettingsHide();
            }

        }
    }

    /**
     * Pops the back stack, puts the fragment in top mode and commits with commitNow, so the
     * fragment is attached (and pushed by onAttachFragment) before the section is marked open.
     */
    public void showTop(final Fragment f) {
        try {
            int entries = getSupportFragmentManager().getBackStackEntryCount();
            for (int i=0; i < entries; i++) {
                getSupportFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {

        }

        if (f instanceof BaseModuleFragment) {
            BaseModuleFragment bmf = (BaseModuleFragment)f;
            bmf.setTopMode(true);
            mWaitForAttach = bmf;
        }

        if (mContentContainer.getTranslationX() > 0) {
            animateSectionUnpreview();
        }

        getSupportFragmentManager().executePendingTransactions();


        FragmentTransaction t = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.animation_enter,R.anim.animation_leave)
                .replace(R.id.content_fragment, f);
        t = addToBackStackIfNeed(t);
        t.commitNow();
        mIsSectionOpened=true;
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (fr instanceof SlideMenuFragment) {
            SlideMenuFragment mf = (SlideMenuFragment)fr;
            if (mf.isSettingsOpen()) {
                mf.animateSettingsHide();
            }

        }
    }

    /**
     * Synchronously removes every stacked module above the bottom one, then replaces the content
     * through showTop.
     */
    public void replaceTop(final Fragment fragment) {
        while (mStack.size() > 1) {
            final BaseModuleFragment removed = mStack.remove(mStack.size()-1);getSupportFragmentManager().beginTransaction().remove(removed).commitNow();
        }

        showTop(fragment);
    }




}
