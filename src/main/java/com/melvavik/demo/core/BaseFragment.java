/*
 * Fragment shell that inflates a layout with a navigation bar. It hosts a subclass-supplied
 * content fragment in R.id.content_fragment through its child fragment manager. It exposes the bar
 * through INavigationBarContainer, which ContentFragment reads on resume, and replace swaps the
 * hosted content.
 */
package com.melvavik.demo.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melvavik.demo.R;
import com.melvavik.demo.widgets.NavigationBar;

@Deprecated
public abstract class BaseFragment extends Fragment implements INavigationBarContainer {
    /**
     * The Navigation Bar.
     */
    public NavigationBar mNavigationBar;


    public abstract ContentFragment createContentFragment();

    @Override
    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // insert content fragment
        if (savedInstanceState == null) {
            configureTransaction(this.getChildFragmentManager().beginTransaction())
                    .add(R.id.content_fragment, this.createContentFragment())
                    .commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_fragment_with_navbar, container, false);
        mNavigationBar = view.findViewById(R.id.navigation_bar);
        return view;
    }

    /**
     * Replace content fragment with another.
     */
    public void replace(Fragment destination) {
        // Not added to the back stack, so back navigation does not return to the previous content.
        configureTransaction(this.getChildFragmentManager().beginTransaction())
                .replace(R.id.content_fragment, destination)
                .commit();
    }

    private FragmentTransaction configureTransaction(FragmentTransaction tx) {
        return tx;
    }

}
