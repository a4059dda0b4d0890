package com.melvavik.experimental;

import android.graphics.Rect;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SwapAnimator {
    public FragmentManager mFragmentManager;
    public ToolbarManager mToolbarManager;
    public int[] mPlaces;

    /**
     * @param fragmentManager - to manage fragments
     * @param toolbarManager - to manage toolbar
     * @param controlledPlaces1 - first place where a fragment can be swapped
     * @param controlledPlaces2 - second place where a fragment can be swapped
     */
    public SwapAnimator(FragmentManager fragmentManager,
                        ToolbarManager toolbarManager,
                        int controlledPlaces1, int controlledPlaces2) {
        mFragmentManager = fragmentManager;
        mToolbarManager = toolbarManager;
        // The order is fixed. Index 0 is controlledPlaces1 and index 1 is controlledPlaces2,
        // whatever values are passed.
        mPlaces = new int[]{controlledPlaces1, controlledPlaces2};
    }

    /**
     * Each call returns a new controller. Callers drive it through animationPhase and then either
     * cancel or commit.
     */
    public SwapAnimationController showNext(Rect bounds, Fragment next) {
        return new SwapAnimationController();
    }

    public class SwapAnimationController {
        public void animationPhase(float phase) {

        }

        public void cancel() {
        }

        public void commit() {
        }

        public boolean isControlledFragment(Fragment f) {
            return false;
        }
    }
}
