/*
 * A login screen with username and password fields, a help button, a back button and a password
 * reset link. The login button checks that both fields are filled, then asks AuthDataSource to log
 * in. On a successful response it stores the basic-auth credentials and marks the user logged in
 * through AuthUtils and GiveAuthUtils. It then finishes with RESULT_OK, first restoring settings
 * from the profile when the app is multi-campus. Back finishes with RESULT_CANCELED. The reset
 * link asks for an e-mail in a dialog and sends a reset request whose outcome is shown in a popup.
 */
package com.melvavik.demo.modules.auth;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melvavik.demo.R;
import com.melvavik.demo.core.BaseActivity;
import com.melvavik.demo.core.MidrangeApp;
import com.melvavik.demo.datasource.AuthDataSource;
import com.melvavik.demo.models.auth.LoginResponse;
import com.melvavik.demo.player.CompactPlayer;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.Dialogs;
import com.melvavik.demo.utils.GiveAuthUtils;
import com.melvavik.demo.utils.dialogs.CustomAlertDialog;
import com.melvavik.demo.utils.dialogs.HelpDialog;
import com.melvavik.demo.utils.interfaces.OnFailure;
import com.melvavik.demo.utils.interfaces.OnSuccess;
import com.melvavik.demo.widgets.NavigationBar;
import com.melvavik.midrange.utils.Utils;

public class LoginActivity extends BaseActivity
{
    public static final String TAG = LoginActivity.class.getName();

    @Override
    public void onCreate( Bundle savedInstanceState ){

        super.onCreate( savedInstanceState );

        setContentView( R.layout.give_authorization_activity );

        // Attaches the compact player to this screen's main container.
        mCompactPlayer = new CompactPlayer( this, R.id.main_container );

        EditText fieldUsername = (EditText)findViewById( R.id.username );
        // A user who is already logged in finds the username field filled with their stored name.
        if(AuthUtils.isLoggedIn()) {
            fieldUsername.setText( AuthUtils.getUsername() );
        }
        findViewById( R.id.btnHelp ).setOnClickListener( new View.OnClickListener() {

            @Override public void onClick( View view )
            {

                new HelpDialog( LoginActivity.this, R.string.help_login_activity ).show();
            }
        } );

        NavigationBar title_bar = (NavigationBar) findViewById( R.id.title_bar );
        title_bar.setBackButtonOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The cancel result is set before going back, so the caller sees RESULT_CANCELED.
                LoginActivity.this.setResult( RESULT_CANCELED );
                LoginActivity.this.onBackPressed();
            }
        } );
        title_bar.setBackButtonTitleSize( getResources().getDimension( R.dimen.nav_bar_icon_text_size ) );

        findViewById( R.id.login ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {

                final EditText usernameView = (EditText)findViewById( R.id.username );
                final EditText passwordView = (EditText)findViewById( R.id.password );
                final String username = usernameView.getText().toString();
                final String password = passwordView.getText().toString();

                // Only the first empty field is flagged; when both are empty, only the username
                // shows an error and the password check is not reached.
                if (TextUtils.isEmpty( username ))
                {
                    usernameView.setError( "Login can't be empty" );
                }
                else if (TextUtils.isEmpty( password ))
                {
                    passwordView.setError( "Password can't be empty" );
                }
                else
                {
                    // The username and password captured here are the ones stored as basic auth if
                    // the server accepts them.
                    AuthDataSource.getInstance().getLogin( username, password, new OnSuccess()
                    {
                        @Override public void onSuccess( Object result )
                        {

                            // The success result is cast to LoginResponse, so any other type
                            // throws ClassCastException. A response that is not a success only
                            // shows its message as a toast.
                            final LoginResponse response = (LoginResponse) result;
                            if (response.isSuccess())
                            {
                                // The credentials and both login flags are set before
                                // onSuccessLoggedIn, so they are in place when the settings
                                // restore or finish runs.
                                AuthUtils.setBasicAuth( username, password );
                                AuthUtils.login();

                                GiveAuthUtils.login();
                                onSuccessLoggedIn();
                            }
                            else
                            {
                                runOnUiThread( new Runnable()
                                {
                                    @Override public void run()
                                    {

                                        Toast.makeText( LoginActivity.this, response.getMessage(), Toast.LENGTH_SHORT ).show();
                                    }
                                } );
                            }
                        }
                    }, new OnFailure()
                    {
                        @Override public void onFailure( String errorMessage )
                        {

                            // The failure message is shown in an alert dialog, posted to the UI
                            // thread with runOnUiThread.
                            runOnUiThread( new Runnable()
                            {
                                @Override public void run()
                                {

                                    new CustomAlertDialog( LoginActivity.this, "Error", errorMessage ).show();
                                }
                            } );
                        }
                    } );
                }
            }
        } );

        findViewById( R.id.reset_password ).setOnClickListener( new View.OnClickListener() {

            @Override public void onClick( View view )
            {

                // The e-mail is asked for, starting from the one typed as the user name.
                final EditText email = new EditText( LoginActivity.this );
                email.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS );
                email.setHint( "E-mail" );
                // Starts from the text currently typed as the user name, which the user can
                // correct before confirming.
                email.setText( ((EditText)findViewById( R.id.username )).getText() );
                new AlertDialog.Builder( LoginActivity.this )
                        .setTitle( R.string.reset_password )
                        .setView( email )
                        .setPositiveButton( R.string.ok, ( dialog, which ) -> resetPassword( email.getText().toString() ) )
                        .setNegativeButton( R.string.cancel, null )
                        .show();
            }
        } );
    }

    /**
     * As on the app tour's login page: an empty e-mail shows an error and sends no reset request.
     */
    private void resetPassword( String email )
    {
        // An empty address shows an error and returns before any request is sent.
        if (TextUtils.isEmpty( email )) {
            Dialogs.errorPopup( this, getString( R.string.error_invalid_email ), null );
            return;
        }
        // Both outcomes are posted to the UI thread. A String response is shown as the error text,
        // any other value counts as the e-mail being sent, and a failure shows a generic reset
        // error.
        AuthDataSource.getInstance().resetPassword( email, response -> runOnUiThread( () -> {
            // A refusal comes back as the backend's message.
            if (response instanceof String) Dialogs.errorPopup( this, (String) response, null );
            else Dialogs.infoPopup( this, getString( R.string.info_reset_email_sent ), null );
        } ), error -> runOnUiThread( () -> Dialogs.errorPopup( this, getString( R.string.error_reset_password ), null ) ) );
    }

    private void onFinish()
    {
        // When this activity is embedded in a parent activity, the result is set on the parent,
        // because that is the one whose result the caller receives.
        if (getParent() == null) setResult( RESULT_OK );
        else getParent().setResult( RESULT_OK );
        finish();
    }

    private void onSuccessLoggedIn() {

        // For multi-campus apps, finishing waits until the profile settings have been restored and
        // the callback runs; otherwise it finishes at once.
        if ( MidrangeApp.from( this ).generalSettings().isMultiCampus() ) {
            Utils.restoreSettingsFromProfile( this, new Runnable()
            {
                @Override public void run()
                {

                    onFinish();
                }
            } );
        } else {
            onFinish();
        }
    }
}
