/*
 * Auth wrapper for the give screens. It allows guests and skips authentication, and it hands the
 * wrapped GiveMainFragment the arguments this fragment received.
 */
package com.melvavik.demo.modules.give;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.demo.modules.auth.AuthRequiredFragment;

public class GiveFragment extends AuthRequiredFragment {
    @Override
    public Fragment getProtectedFragment() {
        return  pullArgumenst(new GiveMainFragment());
    }

    /**
     * Left empty, so a cancelled auth flow triggers nothing here.
     */
    @Override
    public void onAuthCancelled() {

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public Fragment pullArgumenst(Fragment fragment) {
        // If this fragment has no arguments, null is passed on.
        Bundle args = getArguments();
        fragment.setArguments(args);
        return fragment;
    }

    
    @Override
    public boolean isGuestAllowed() {return true; };

    @Override
    public boolean isAuthSkipped() { return true; }
}
