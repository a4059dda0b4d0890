/*
 * Manages moving between fragments and handling the back button. showNext records the incoming
 * fragment, adds its shared elements, puts it in the container and hands the transaction to
 * commitTransaction. commitTransaction commits inside the out-animation hook, with custom
 * animations, and then calls onShowNext. When a fragment attaches, onAttachFragment compares it
 * with the recorded one and configures it inside the in-animation hook. Child controllers are kept
 * in a list with the newest at index 0, and doBackPress offers the press to them from the front.
 */
package com.melvavik.demo.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;

import java.util.ArrayList;
import java.util.List;

public interface NavigationController {

  void showNext(Fragment fragment, View... sharedElements);

  void showTop(Fragment fragment);

  FragmentManager getControllerFragmentManager();

  boolean doBackPress();

  void onRelease(NavigationController controller);

  void onShowNext(NavigationController controller);

  abstract class NavigationControllerImpl implements NavigationController {
    /**
     * Set by beginTransaction(Fragment) and cleared by onAttachFragment once that same fragment
     * attaches; null means no attach is awaited.
     */
    public Fragment mIncomingFragment = null;
    public List<FragmentManager.BackStackEntry> mBackStackEntries = new ArrayList<>();
    /**
     * Child controllers; index 0 is the most recently shown.
     */
    public List<NavigationController> mNavigationControllers = new ArrayList<>();

    @Override
    abstract public FragmentManager getControllerFragmentManager();

    abstract public int getFragmentContainerId();

    public abstract FragmentTransaction beginTransaction();

    /**
     * Overrides must call super, otherwise the fragment is not recorded and onAttachFragment never
     * configures it.
     */
    @CallSuper
    public FragmentTransaction beginTransaction(Fragment fragment) {
      mIncomingFragment = fragment;
      return beginTransaction();
    }

    /**
     * Both hooks run the callback at once; an override may run it later, which delays whatever the
     * caller placed inside.
     */
    public void animateContainerInThen(Runnable runnable) {
      runnable.run();
    }

    public void animateContainerOutThen(Runnable runnable) {
      runnable.run();
    }

    /**
     * Each view is registered under its own transition name; a null or empty array returns the
     * transaction unchanged.
     */
    public FragmentTransaction addSharedElements(FragmentTransaction transaction, View... views) {
      if (views != null && views.length > 0) {
        for (View sharedElement : views) {
          transaction.addSharedElement(sharedElement, sharedElement.getTransitionName());
        }
      }
      return transaction;
    }

    /**
     * Uses add, not replace, so fragments already in the container stay there beneath the new one.
     */
    public FragmentTransaction replace(FragmentTransaction transaction, int container, Fragment fragment ) {
      return transaction.add(container, fragment);
    }

    public void configureAttachedFragment(Fragment fragment) {
      if (fragment instanceof BaseModuleFragment) {
        ((BaseModuleFragment) fragment).setUserVisibleHint(true);
      }
    }

    /**
     * The field is cleared first, so a later attach of the same fragment does not configure it
     * again.
     */
    public void onAttachFragment(Fragment fragment) {
      if (mIncomingFragment != null && mIncomingFragment.equals(fragment)) {
        mIncomingFragment = null;
        animateContainerInThen(() -> this.configureAttachedFragment(fragment));
      }
    }
    public FragmentTransaction transformTransaction(FragmentTransaction transaction) {
      transaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave, R.anim.animation_back_enter,
          R.anim.animation_back_leave);
      return transaction;
    }

    /**
     * The commit and the onShowNext call happen only when the out-animation hook invokes its
     * callback. With the default onShowNext, passing this returns at once and leaves the list
     * unchanged.
     */
    public void commitTransaction(FragmentTransaction transaction) {
      animateContainerOutThen(() -> {
        transformTransaction(transaction).commit();
        onShowNext(NavigationControllerImpl.this);
      });
    }

    @Override
    public void showNext(Fragment fragment, View... sharedElements) {
      final FragmentTransaction transaction = addSharedElements(beginTransaction(fragment), sharedElements);
      replace(transaction, getFragmentContainerId(), fragment);
      commitTransaction(transaction);
    }

    @Override
    @CallSuper
    public boolean doBackPress() {
      // Example: with the list [A, B], A returns false, so A is released and the call repeats with
      // [B]. If B also declines, the list is empty and false is returned.
      if (mNavigationControllers.size() > 0) {
        if (mNavigationControllers.get(0).doBackPress()) {
          return true;
        } else {
          onRelease(mNavigationControllers.get(0));
          return doBackPress();
        }
      }
      return false;
    }

    @Override
    @CallSuper
    public void onRelease(NavigationController controller) {
      mNavigationControllers.remove(controller);
    }

    /**
     * Moves the controller to the front and removes any earlier copy, so it is listed once; the
     * controller itself is never added.
     */
    @Override
    public void onShowNext(NavigationController controller) {
      if (equals(controller)) {
        return;
      }
      if (mNavigationControllers.contains(controller)) {
        mNavigationControllers.remove(controller);
      }
      mNavigationControllers.add(0, controller);
    }
  }
}
