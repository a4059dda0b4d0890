/*
 * Base for content fragments. Subclasses name a layout, which the final onCreateView inflates.
 * While resumed, the fragment borrows the navigation bar of a parent that implements
 * INavigationBarContainer, such as BaseFragment.
 */
package com.melvavik.demo.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.demo.widgets.NavigationBar;

public abstract class ContentFragment extends Fragment {
    public NavigationBar mNavigationBar;

    public abstract int getContentLayout();

    public MidrangeApp app() {
        return MidrangeApp.from(this.getActivity());
    }


    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = this.getContentLayout();
        View view = inflater.inflate(layout, container, false);

        boolean isUnderBase = this.getParentFragment() instanceof INavigationBarContainer;

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause and set again on resume, so mNavigationBar is null outside the resumed
        // state and whenever the parent is not a container.
        mNavigationBar = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getParentFragment() instanceof INavigationBarContainer) {
            INavigationBarContainer container = (INavigationBarContainer) this.getParentFragment();
            mNavigationBar = container.getNavigationBar();
        }
    }
}
