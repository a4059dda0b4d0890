/*
 * Hosts fragment navigation in two containers: module screens go in R.id.content_fragment, and a
 * menu fragment sits in R.id.menu_fragment. showTop(Fragment) resets the content back stack to one
 * fragment. showTop(Fragment, Item) and showNext3 reset or push a fragment with a menu id
 * argument, and both funnel into switchNext2, which stacks fragments with add. mStack,
 * mWaitForAttach and mPendingTop are shared across these calls. mActivityController must exist
 * before any navigation call, because every path may ask it to animate back to the menu state. A
 * reset requested after the state is saved is held in mPendingTop and replayed from onPostResume.
 */
package com.melvavik.midrange.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.core.ui.MenuHandler;
import com.melvavik.core.ui.MenuViewPaddingReceiver;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.modules.menu.SlideMenuFragment;
import com.melvavik.kcm.R;
import com.melvavik.midrange.common.ICropImageResultProvider;
import com.melvavik.midrange.common.ICropImageResultReceiver;
import com.melvavik.midrange.fragments.MenuProvider;
import com.melvavik.midrange.utils.TransitionScript;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends AppCompatActivity implements MenuProvider, MenuHandler,ICropImageResultProvider, TransitionScript.DeclarationsProvider, View.OnTouchListener {

    public enum State{
        STARTUP,SPLASH,APPTOUR,MENU,SECTION
    }

    public static final String TAG = "LauncherActivity";

    public ActivityController mActivityController;
    public Disposable mSettingsSubscription;
    public Intent mIntentToLaunch;
    public boolean mLoaded = false;
    public Item mPendingItem = null;
    public WeakReference<MenuViewPaddingReceiver> mMenuViewPaddingReceiver = null;
    public final static String ARG_LOADED = "la.lt";
    public final static String ARG_JUST_CREATED = "la.jc";
    public final static String ARG_SPECIAL_RETURN = "la.sr";
    public boolean mJustCreated = true;
    public boolean mSpecialReturn = false;

    /**
     * Builds a launch intent with FLAG_ACTIVITY_CLEAR_TOP, so if this activity already runs in the
     * task, the activities above it are finished and it is brought forward rather than stacked
     * again.
     */
    public static Intent intent(Context from){
        Intent intent = new Intent(from, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    public boolean mKeyboardOpened = false;
    public boolean mTapped = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent only on API levels above 21; the fullscreen flag
        // below is applied on every level.
        if (Build.VERSION.SDK_INT > 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar

        setContentView(R.layout.activity_launcher);

        findViewById(android.R.id.content);

        mJustCreated = true;

        // The controller wraps the root content view and drives the animated menu and preview
        // states that the navigation methods query and change.
        mActivityController = new ActivityController(findViewById(android.R.id.content));

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Log.i(TAG,"back stack changed ");
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Replays a showTop that arrived while the state was saved. mPendingTop is cleared before the
     * call, so a later resume cannot replay it twice, and a call that defers again can store
     * itself afresh.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mPendingTop != null) {
            Fragment pending = mPendingTop;
            mPendingTop = null;
            showTop(pending);
        }
    }


    /**
     * When a module fragment is pushed, the last entry here is marked overlapped; if the list is
     * empty, the pushed fragment enters top mode instead. showTop(Fragment, Item) empties it.
     */
    public List<BaseModuleFragment> mStack = new ArrayList<>();
    /**
     * The module fragment most recently committed by switchNext2 or showTop(Fragment).
     */
    public BaseModuleFragment mWaitForAttach = null;

    /**
     * A positive value makes switchNext2 animate the controller back to the menu state before
     * adding the next fragment.
     */
    public float mContentTranslationX = 0;
    public ValueAnimator mPreviewAnimator = null;

    /**
     * The first fragment placed into an empty content container is not recorded on the back stack,
     * so pressing back cannot pop to a blank container; every later transaction passed here is
     * recorded.
     */
    public FragmentTransaction addToBackStackIfNeed(FragmentTransaction transaction) {
        if(getSupportFragmentManager().findFragmentById(R.id.content_fragment) == null){
            return transaction;
        }
        return transaction.addToBackStack(null);
    }

    @Override
    public void showMenu() {
    }

    public void closeAppTour() {
        mActivityController.stateToMenu(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
    }

    public boolean mIsSectionOpened = false;

    @Override
    public void onMenuAppearingPhase(float percent) {

    }

    @Override
    public void onMenuFocused(Item item) {

    }

    @Override
    public void onMenuItemActivated(Item item) {

    }

    @Override
    public void onStateReady(String state) {

    }

    public void showNext2(Fragment old, Fragment next, View[] sharedViews) {
       switchNext2(old,next,sharedViews);
    }

    /**
     * Marks a section as opened. When settings is non-null, the fragment's arguments are replaced
     * with a new Bundle holding only "menuId"; when it is null, the fragment's existing arguments
     * are kept.
     */
    public void showNext3(Fragment next, Item settings) {
        mIsSectionOpened = true;
        Bundle args = new Bundle();
        if (settings != null) {
            args.putInt("menuId", settings.getId());
            next.setArguments(args);
        }
        switchNext2(null, next, new View[]{});
    }

    /**
     * Pops once per current back stack entry and commits removal of the fragment in the content
     * container as its own transaction. It then clears mStack, so the fragment added by showNext3
     * enters top mode.
     */
    public void showTop(Fragment next,Item settings) {
        int entries = getSupportFragmentManager().getBackStackEntryCount();
        for(int i = 0; i < entries; ++i){
            getSupportFragmentManager().popBackStack();
        }
        Fragment cont = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        if(cont != null) {
            getSupportFragmentManager().beginTransaction().remove(cont).commit();
        }
        mStack.clear();
        showNext3(next, settings);
    }

    public void showTop2(Fragment old, Fragment next, View[] sharedViews) {
        switchNext2(old,next, sharedViews);
    }

    /**
     * Closes an open settings panel in the slide menu first, then adds next on top of the current
     * content. Because it uses add rather than replace, earlier fragments stay attached
     * underneath, and every call pushes one back stack entry.
     */
    public void switchNext2(Fragment old, Fragment next, View[] sharedViews) {

        Fragment menuFragment = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (menuFragment != null && menuFragment instanceof SlideMenuFragment) {
            SlideMenuFragment smf = (SlideMenuFragment) menuFragment;
            if (smf.isSettingsOpen()) {
                smf.animateSettingsHide();
            }
        }

            // Only module fragments take part in the top or overlapped bookkeeping; other
            // fragments are added without it.
            if(next instanceof BaseModuleFragment){
                if(mStack.size()<1) {
                    ((BaseModuleFragment) next).setTopMode(true);
                }else {
                    mStack.get(mStack.size()-1).setOverlapped(true);
                }

                mWaitForAttach = (BaseModuleFragment)next;
            }

        if(mContentTranslationX>0){
            mActivityController.stateToMenu(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }


        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                .add(R.id.content_fragment, next)
                .addToBackStack(null)
                .commit();
    }

    @Deprecated
    public void slidePreview(float delta) {
    }

    /**
     * Holds the fragment for a showTop call made after the state was saved; onPostResume consumes
     * it.
     */
    private Fragment mPendingTop = null;

    /**
     * Resets navigation to a single fragment. Once the state is saved the reset is deferred until
     * the activity resumes.
     */
    public void showTop(Fragment inner) {
        // Committing transactions after the state is saved throws IllegalStateException, so the
        // reset is stored and nothing else runs now.
        if (getSupportFragmentManager().isStateSaved()) {
            mPendingTop = inner;
            return;
        }
        try {
            // popBackStack only queues the pops; executePendingTransactions below runs them before
            // the replace, so the replace lands on an emptied stack.
            int entries = getSupportFragmentManager().getBackStackEntryCount();

            for (int i = 0; i < entries; ++i) {
                getSupportFragmentManager().popBackStack();
            }
        }catch (IllegalStateException e){

        }

        // Module fragments shown by a reset always start in top mode, regardless of mStack.
        if (inner instanceof BaseModuleFragment) {
            ((BaseModuleFragment) inner).setTopMode(true);
            mWaitForAttach = (BaseModuleFragment)inner;
        }

        if(mActivityController.isState("preview")){
            mActivityController.stateToMenu(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });


        }

        // Besides running the queued pops, this leaves the container holding its root fragment, if
        // any, so addToBackStackIfNeed can see it.
        getSupportFragmentManager().executePendingTransactions();

        // Worked case: on the first call the container is empty, so nothing is recorded. On a
        // later call the root fragment is still present, so the replace records one entry and back
        // returns to the previous root.
        addToBackStackIfNeed(getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                .replace(R.id.content_fragment, inner))
                .commit();

        // The menu's settings panel is hidden after the new content is committed.
        Fragment menuFragment = getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if(menuFragment != null && menuFragment instanceof SlideMenuFragment){
            SlideMenuFragment smf = (SlideMenuFragment)menuFragment;
            if(smf.isSettingsOpen()){
                smf.animateSettingsHide();
            }
        }
    }

    @Override
    public void registerCropImageResultReceiver(ICropImageResultReceiver receiver) {
    }

    @Override
    public void unregisterCropImageResultReceiver(ICropImageResultReceiver receiver) {
    }

    @Override
    public void addMenuViewPaddingReceiver(MenuViewPaddingReceiver receiver) {
    }

    @Override
    public View getDeclaredView(String viewId) {
        return null;
    }

    @Override
    public void addDeclaredView(View view, String resourceId, ViewGroup.LayoutParams params) {

    }

    @Override
    public void removeDeclaredView(View view) {

    }

    @Override
    public void updateBackground(Drawable bg) {

    }

    @Override
    public void startSpecialActivity(Intent intent) {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
