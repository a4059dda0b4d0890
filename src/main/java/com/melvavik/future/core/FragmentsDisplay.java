/*
 * Shows fragments in two frames, A and B, that take turns as the visible one. The first fragment
 * goes straight into the current frame. Each later one replaces whatever is in the other frame,
 * while a chain of navbar-hide, frame-out and frame-in animations swaps which frame is current.
 * Before a swap, the outgoing fragment's class, arguments, saved state and shared views are pushed
 * onto mBackStack, and onBackPressed pops the last entry into the other frame the same way. Views
 * come from ButterKnife binding, so the root passed in should come from inflate.
 */
package com.melvavik.future.core;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavik.core.utils.ThemeUtils;
import com.melvavik.demo.core.NavigationController;
import com.melvavik.demo.modules.menu.folding_square_menu.CustomAnimations;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.kcm.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentsDisplay implements FragmentManager.OnBackStackChangedListener {

    public static final String TAG = "FragmentsDisplay";

    @BindView(R.id.background) public View mBackground;
    @BindView(R.id.dimmer) public ImageView mDimmer;
    @BindView(R.id.frameA) public ViewGroup mFrameA;
    @BindView(R.id.frameB) public ViewGroup mFrameB;

    /**
     * The frame now in front. swap toggles it together with mCurrentId, where 0 means mFrameA and
     * 1 means mFrameB.
     */
    public ViewGroup mCurrentView;
    public int mCurrentId = 0;
    /**
     * Entries pushed by show when a fragment is covered; onBackPressed takes them from the end,
     * last in first out.
     */
    public List<BackStackEntry> mBackStack = new ArrayList<>();
    public NavigationBar mNavigationBar = null;
    public Fragment mCurrentFragment = null;
    /**
     * Shared views used by the last attachTo, copied into the next back stack entry.
     */
    public View[] mSharedElements = null;
    public FragmentManager mFragmentManager;

    public static View inflate(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.fragments_display_layout, container, false);
    }

    public static class BackStackEntry {
        public String mClassName;
        public Bundle mArguments;
        public Fragment.SavedState mSavedState;
        public Fragment mFragment;
        public View[] mSharedElements;
    }

    /**
     * ButterKnife.bind must run first, since mFrameA is null until the binding fills it.
     * savedInstanceState is not read.
     */
    public FragmentsDisplay(FragmentManager fm, View root, Bundle savedInstanceState) {
        ButterKnife.bind(this, root);

        mCurrentView = mFrameA;
        mFragmentManager = fm;
        mFragmentManager.addOnBackStackChangedListener(this);
    }

    /* Swap frames */

    public FragmentsDisplay swap() {
        // animateSwap calls this only after the current frame's out animation ends, so the frame
        // that was loaded behind becomes current.
        if (mCurrentId == 0) {
            mCurrentId = 1;
        } else {
            mCurrentId = 0;
        }
        mCurrentView = (mCurrentId == 0) ? mFrameA : mFrameB;
        return this;
    }

    /* Dialogs */

    public void attachShadow(Fragment fragment, View ...sharedElements) {

        // Targets the frame that is not current, so the new fragment loads behind the visible one
        // until animateSwap brings that frame forward.
        int frameId = (mCurrentId == 0)
                ? mFrameB.getId()
                : mFrameA.getId();

        attachTo(frameId, fragment, sharedElements);
    }

    public FragmentsDisplay dialog(DialogFragment fragment) {
        // Shown with the fixed tag DIALOG, outside the frame swapping and mBackStack.
        fragment.show(mFragmentManager, "DIALOG");
        return this;
    }

    public FragmentTransaction attachSharedElements(FragmentTransaction transaction,  View ...sharedElements) {
        // Views without a transition name are skipped, since a shared element needs a name to pair
        // with; a null or empty array leaves the transaction as it is.
        if(sharedElements != null && sharedElements.length > 0) {
            for (View sharedElement : sharedElements) {
                if (!TextUtils.isEmpty(ViewCompat.getTransitionName(sharedElement))) {
                    transaction.addSharedElement(sharedElement, ViewCompat.getTransitionName(sharedElement));
                }
            }
        }

        return transaction;
    }

    public void attachTo(int frameId, Fragment fragment, View ...sharedElements) {
        // replace removes any fragment already in that frame. The null tag means the fragment is
        // reachable only through mCurrentFragment.
        FragmentTransaction transaction = mFragmentManager.beginTransaction()
                .replace(frameId, fragment, null);

        attachSharedElements(transaction, sharedElements)
            .commit();

        mCurrentFragment = fragment;
        mSharedElements = sharedElements;
    }

    /**
     * Runs the navbar-show animation and then the current frame's in animation; show uses it when
     * the first fragment appears with no swap.
     */
    public void animateAppearing() {
        CustomAnimations.animateNavbarShow(getNavigationBar(), new Runnable() {
            @Override
            public void run() {
                CustomAnimations.animateFrameIn(mCurrentView, true, new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
            }
        }).start();
    }

    /**
     * Chains three animations through their end callbacks: navbar hide, current frame out, then
     * swap and new current frame in. The swap happens mid-chain so that mCurrentView names the
     * right frame at each step.
     */
    public void animateSwap() {
        CustomAnimations.animateNavbarHide(getNavigationBar(), new Runnable() {
            @Override
            public void run() {
                CustomAnimations.animateFrameOut(mCurrentView, true, new Runnable() {
                    @Override
                    public void run() {
                        swap();
                        CustomAnimations.animateFrameIn(mCurrentView, true, new Runnable() {
                            @Override
                            public void run() {
                            }
                        }).start();
                    }
                }).start();
            }
        }).start();
    }

    /* Show fragments */

    public FragmentsDisplay show(Fragment fragment) {
        return show(fragment, new View[]{});
    }

    /**
     * Captures what is needed to rebuild the current fragment later. With no current fragment it
     * clears mSharedElements and returns null.
     */
    public BackStackEntry backStackForCurrentFragment() {
        if (mCurrentFragment != null) {
            BackStackEntry entry = new BackStackEntry();
            entry.mFragment = mCurrentFragment;
            entry.mArguments = entry.mFragment.getArguments();
            entry.mSavedState = mFragmentManager.saveFragmentInstanceState(mCurrentFragment);
            entry.mClassName = mCurrentFragment.getClass().getName();
            entry.mSharedElements = mSharedElements;

            return entry;
        }

        mSharedElements = null;

        return null;
    }

    public FragmentsDisplay top(Fragment fragment) {
        // Shows the fragment only if the current frame is empty; otherwise it leaves the display
        // unchanged.
        return (mCurrentView.getChildCount() > 0)
                ? this
                : show(fragment);
    }

    public FragmentsDisplay replace(Fragment fragment) {
        return this;
    }

    public FragmentsDisplay show(Fragment fragment, View ...sharedElements) {
        // An empty current frame means nothing is on screen yet, so the fragment is attached
        // directly and the appearing animation plays. Otherwise the current fragment is pushed
        // onto mBackStack before the new one goes into the other frame.
        if (mCurrentView.getChildCount() < 1) {
            attachTo(mCurrentView.getId(), fragment, sharedElements);
            animateAppearing();
        } else {
            takeBlurredForeground(mCurrentView);

            BackStackEntry entry = backStackForCurrentFragment();
            if (entry != null) {
                mBackStack.add(entry);
            } else {
                Log.e(TAG, "could not create backstack entry");
            }

            attachShadow(fragment, sharedElements);
            animateSwap();
        }

        return this;
    }

    public FragmentsDisplay background(Drawable origin) {
        return this;
    }

    /* Current fragment displead on screen */

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    /* Interaction */

    public boolean onBackPressed() {
        // A current fragment that implements NavigationController gets the first chance; true from
        // doBackPress consumes the press.
        if (getCurrentFragment() instanceof NavigationController) {
            if (((NavigationController) getCurrentFragment()).doBackPress()) {
                return true;
            }
        }

        // Pops the newest entry. If its fragment object is gone, it is rebuilt by reflection from
        // the stored class name, which needs a public no-argument constructor, and is given back
        // its arguments. A class that can't be loaded or created makes this return false, with the
        // entry already removed.
        if (mBackStack.size() > 0) {
            BackStackEntry entry = mBackStack.remove(mBackStack.size() - 1);

            if (entry.mFragment == null) {
                Class<?> clazz;

                try {
                    clazz = Class.forName(entry.mClassName);
                    entry.mFragment = (Fragment)clazz.newInstance();
                } catch (ClassNotFoundException|ClassCastException e) {
                    return false;
                } catch (InstantiationException|IllegalAccessException e) {
                    return false;
                }

                if (entry.mArguments != null) {
                    entry.mFragment.setArguments(entry.mArguments);
                }
            }

            // The restored fragment goes into the other frame and swaps in the same way show
            // brings in a new one, and no new entry is pushed.
            attachShadow(entry.mFragment, entry.mSharedElements);
            animateSwap();
            return true;
        }

        return false;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onAttachFragment() {

    }

    public void saveState(Bundle outState) {

    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public FragmentsDisplay setNagitaionBar(NavigationBar navigationBar) {
        mNavigationBar = navigationBar;
        return this;
    }

    public Drawable takeBlurredForeground(View origin) {
        return new BitmapDrawable(origin.getResources(), ThemeUtils.blur(origin));
    }

    @Override
    public void onBackStackChanged() {

    }
}
