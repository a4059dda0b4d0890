/*
 * Shows a username and password login dialog and reports the result to the nearest host that
 * implements IAuthHandler. When attached, it looks for that handler up the parent-fragment chain
 * and then on the activity, and fails at once if there is none. ButterKnife binds the views after
 * the layout is inflated, so the click methods depend on onViewCreated having run. A login click
 * sends the typed credentials to AuthDataSource and posts the success and failure callbacks to the
 * main thread, where the dialog is dismissed before the handler is told or an error alert is
 * shown. Skip and register both report the user as logged out.
 */
package com.melvavik.future.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.demo.datasource.AuthDataSource;
import com.melvavik.kcm.R;
import com.melvavik.midrange.utils.Utils;

public class LoginFragment extends DialogFragment {

    @BindView(R.id.username)
    public EditText mUsername;

    @BindView(R.id.password)
    public EditText mPassword;

    /**
     * Set in onAttach. The click methods call it with no null check, so they depend on attach
     * having succeeded.
     */
    public IAuthHandler mAuthHandler;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * Walks outward from the direct parent and returns the first ancestor that implements
     * IAuthHandler, so the closest one wins. Returns null for a top-level fragment or when no
     * ancestor qualifies.
     */
    private IAuthHandler getAuthHandler() {
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent instanceof IAuthHandler)
                return (IAuthHandler) parent;
            parent = parent.getParentFragment();
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the activity. Throwing here exposes a missing
        // handler at attach time rather than at the first click.
        IAuthHandler parent = getAuthHandler();
        if (parent != null)
            mAuthHandler = parent;
        else if (getActivity() instanceof IAuthHandler)
            mAuthHandler = (IAuthHandler) getActivity();
        else
            throw new IllegalStateException(this + " can be attached only with IAuthHandler parent/activity");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_form_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills mUsername and mPassword and wires the login, skip and register clicks. It must
        // follow inflation because it looks the views up inside the given view.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.login)
    public void onLogin() {
        new AuthDataSource().getLogin(mUsername.getText().toString(), mPassword.getText().toString(),
                response -> new Handler(Looper.getMainLooper()).post(() -> {
                    dismiss();
                    mAuthHandler.onLoggedIn();
                }),
                throwable -> new Handler(Looper.getMainLooper()).post(() -> {
                    dismiss();
                    Utils.showAlertDialog(getFragmentManager(), R.string.login_error);
                })
        );

    }

    @OnClick(R.id.skip)
    public void onSkip() {
        mAuthHandler.onLoggedOut();
    }

    @OnClick(R.id.register)
    public void onSignUp() {
        mAuthHandler.onLoggedOut();
    }
}
