/*
 * Presenter for a view holding a login form and a forgot-password form, whose fields are bound
 * with ButterKnife. login sends the typed e-mail and password through a new AuthDataSource and
 * handles the reply on the view's thread. A successful LoginResponse marks the user logged in,
 * fetches the profile, saves it and calls onLoggedIn. Every failure is routed to onError. The
 * click handlers switch between the two forms or forward to the hooks onBackToSignUp,
 * onResetEmailRequest and onSkip, which, like onError, have empty bodies in this class.
 */
package com.melvavik.demo.modules.auth;

import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melvavik.core.models.UserInfo;
import com.melvavik.core.models.auth.LoginResponse;
import com.melvavik.core.widgets.TextInput;
import com.melvavik.demo.R;
import com.melvavik.demo.datasource.AuthDataSource;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.future.core.BasePresenter;

public class LoginFormPresenter extends BasePresenter
{

    public static final String                 TAG                = "Login[FP]";
    public               GoogleApiClient mCredentialsClient;
    public               CredentialRequest mCredentialRequest;

    @BindView(R.id.email)
    public TextInput mEmail;
    @BindView(R.id.password)
    public TextInput mPassword;
    @BindView( R.id.login_form )
    public View mLoginForm;
    @BindView( R.id.forgot_form )
    public View mForgotForm;
    @BindView( R.id.forgot_email )
    public TextInput mForgotEmail;


    public LoginFormPresenter( View view )
    {

        super(view);
    }

    private void useCredentials() {

        Auth.CredentialsApi.request( mCredentialsClient, mCredentialRequest )
                .setResultCallback( (CredentialRequestResult result) -> result.getStatus().isSuccess() );
    }


    public void login() {

        AuthDataSource mAuthDataSource = new AuthDataSource();
        mAuthDataSource.getLogin( mEmail.getText().toString(), mPassword.getText().toString(), new OnSuccess() {

            @Override public void onSuccess( Object response ) {

                // Posting through mEmail runs the response handling on the thread that owns the
                // view, so views can be touched there.
                mEmail.post( () -> {

                    Log.d( TAG, "success login!" );

                    // A reply that is not a LoginResponse is reported as an unrecognized server
                    // response. One that is a LoginResponse but not a success passes on the
                    // server's message.
                    if ( response instanceof LoginResponse ) {
                        LoginResponse loginResponse = (LoginResponse) response;
                        if ( loginResponse.isSuccess() ) {
                            // The user is marked logged in before the profile fetch, so a failed
                            // fetch still leaves them logged in, with only an error passed to
                            // onError.
                            AuthUtils.login();
                            updateProfileInfoAndLogIn();

                        } else {
                            onError( loginResponse.getMessage() );
                        }
                    } else {
                        Log.d( TAG, "data:" + response );
                        onError( mEmail.getContext().getString( R.string.unrecognized_server_response ) );

                    }
                } );
            }

        }, error -> {

            Log.d( TAG, "error: " + error );
            onError( error );

        } );

    }

    public void updateProfileInfoAndLogIn() {

        final AuthDataSource mAuthDataSource = new AuthDataSource();
        mAuthDataSource.getUserInfo( userInfo -> {

            // The fetched value is cast to UserInfo and saved before onLoggedIn runs.
            AuthUtils.saveUserInfo( (UserInfo) userInfo );
            onLoggedIn();

        }, error -> {

            onError( "could not update User Info" );

        } );
    }
    public void onLoggedIn() {

        AuthUtils.login();
    }

    public void onBackToSignUp() {

    }

    public void onError( String message ) {

    }

    public void onResetEmailRequest( String email ) {

    }

    private void storeCredentials()
    {
    }

    /**
     * Callbacks
     */
    @OnClick( R.id.btn_back )
    public void backToSignUp() {

        onBackToSignUp();
    }

    @OnClick( R.id.btn_forgot )
    public void onForgot() {

        // The two forms are shown one at a time; onBackToLogin reverses this swap.
        mLoginForm.setVisibility( View.GONE );
        mForgotForm.setVisibility( View.VISIBLE );

    }

    @OnClick( R.id.btn_reset_password )
    public void sendResetEmail() {

        // Passes the forgot-password text as typed, with no check in this class.
        onResetEmailRequest( mForgotEmail.getText().toString() );
    }

    @OnClick( R.id.btn_back_login )

    public void onBackToLogin() {

        mLoginForm.setVisibility( View.VISIBLE );
        mForgotForm.setVisibility( View.GONE );
    }

    @OnClick( R.id.skip )

    public void doSkip() {

        // Forwards to onSkip, whose body is empty here.
        onSkip();
    }

    public void onSkip() {


    }
}
