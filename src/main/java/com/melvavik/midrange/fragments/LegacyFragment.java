/*
 * Support fragment base with three jobs: finding the host's share center, finding navigation
 * controllers, and passing visibility hints down to child fragments. getShareCenter accepts only
 * two host activity types. Upward navigation lookup walks the chain of parent fragments and falls
 * back to the host activity. Downward lookup checks the child shown in the content root container
 * and keeps descending through module fragments until it finds a controller. setUserVisibleHint
 * passes each hint to every child that is not detached.
 */
package com.melvavik.midrange.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.demo.core.BaseActivity;
import com.melvavik.demo.core.NavigationController;
import com.melvavik.demo.modules.base.BaseModuleActivity;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.share.ShareCenter;
import com.melvavik.kcm.R;

public class LegacyFragment extends Fragment {

    public ShareCenter getShareCenter () {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getShareCenter();
        } else if (getActivity() instanceof BaseModuleActivity) {
            return ((BaseModuleActivity) getActivity()).getShareCenter();
        } else {
            // This is also thrown when the fragment is not attached, because getActivity is then
            // null and fails both instanceof checks.
            throw new IllegalStateException("base activity for " + getClass().getName() + " must extendsBaseActivity or BaseModuleActivity [" + getActivity() + "]");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public NavigationController getParentNavigationController() {
        Fragment parentFragment = getParentFragment();
        // Stops at the nearest ancestor that implements NavigationController, or at the top of the
        // chain.
        while (parentFragment != null && !(parentFragment instanceof NavigationController)) {
            parentFragment = parentFragment.getParentFragment();
        }

        if (parentFragment != null && parentFragment instanceof NavigationController) {
            return (NavigationController) parentFragment;
        } else if (isAdded() && getActivity() instanceof NavigationController) {
            return (NavigationController) getActivity();
        } else {
            // Returns null when neither an ancestor nor the host is a controller, so callers must
            // handle null.
            return null;
        }
    }

    public NavigationController getNextNavigationController() {
        // The container id comes from getContentRootId, which subclasses override to point at
        // their own child container.
        Fragment nextFragment = getChildFragmentManager().findFragmentById(getContentRootId());
        if (nextFragment != null && nextFragment instanceof NavigationController) {
            return (NavigationController) nextFragment;
        } else {
            // When the child is not a controller, it must be a BaseModuleFragment; asking it in
            // turn moves the search one nesting level deeper.
            BaseModuleFragment nc = (BaseModuleFragment) nextFragment;
            return nc.getNextNavigationController();
        }
    }

    public int getContentRootId () {
        return R.id.content_fragment;
    }

    public void processChildFragmentsUserVisibleHint(boolean isVisibleToUser) {
        // Returns early when the fragment is not added, because getChildFragmentManager throws if
        // the fragment has no host.
        if (!isAdded() || getChildFragmentManager().getFragments() == null)
            return;
        for (int i = 0 ; i < getChildFragmentManager().getFragments().size(); i++) {
            Fragment f = getChildFragmentManager().getFragments().get(i);
            // Detached children keep their current hint.
            if (!f.isDetached()) {
                f.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        // Super runs first, so this fragment and its children end up with the same hint.
        super.setUserVisibleHint(isVisibleToUser);
        processChildFragmentsUserVisibleHint(isVisibleToUser);
    }
}
