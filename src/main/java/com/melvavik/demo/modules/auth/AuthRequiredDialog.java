/*
 * A dialog fragment offering four choices: app tour, login, register or skip. onCreateView
 * inflates the layout and binds it with ButterKnife, which wires the @OnClick methods to their
 * views. Every handler dismisses the dialog first and then hands control on. Tour, register and
 * skip go to the parent fragment, while login shows a LoginFragment on its own.
 */
package com.melvavik.demo.modules.auth;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavik.demo.R;
import com.melvavik.demo.modules.account.AppTourFragment;
import com.melvavik.future.account.LoginFragment;
import com.melvavik.future.account.RegisterFragment;

public class AuthRequiredDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        View v = inflater.inflate( R.layout.fragment_login, container, false );
        // Without this bind, none of the @OnClick handlers below would receive clicks.
        ButterKnife.bind( this, v );
        return v;
    }

    @Override
    public void onDismiss( DialogInterface dialog )
    {
        super.onDismiss( dialog );
    }

    public void setAllowGuest( boolean allow ) {

    }

    @OnClick( R.id.tour )
    public void onTour() {

        dismiss();

        // The dialog must be shown as a child of an AuthRequiredFragment. Any other parent throws
        // ClassCastException, and having no parent gives a null here.
        AuthRequiredFragment parent = ((AuthRequiredFragment) getParentFragment());

        parent.showNext( new AppTourFragment() );
    }

    @OnClick( R.id.login )
    public void onLogin() {

        dismiss();

        // Here the login fragment is shown on the same fragment manager as this dialog, instead of
        // being passed to the parent with showNext.
        new LoginFragment().show( getFragmentManager(), "login" );

    }

    @OnClick( R.id.register )
    public void onRegister() {

        dismiss();

        ((AuthRequiredFragment) getParentFragment()).showNext( new RegisterFragment() );

    }

    @OnClick( R.id.skip )
    public void onSkip() {

        dismiss();

        ((AuthRequiredFragment) getParentFragment()).onAuthSkip();

    }

    public LoginFormPresenter mFormPresenter;

}
