/*
 * An abstract fragment that covers its content with a login overlay until the user is
 * authenticated, then loads the subclass's protected fragment underneath and fades the overlay
 * out. onViewPrepared inflates the overlay, and onViewCreated adds it to the root view and builds
 * the welcome and register presenters on it, so onViewPrepared must run first. onStart decides
 * whether to show the overlay or to go straight to onLoggedIn. Guest requests from the welcome
 * presenter go to onAuthSkip. A successful registration form marks the user logged in and calls
 * onLoggedIn. onRegistered leads to the same path.
 */
package com.melvavik.demo.modules.auth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvavik.core.models.configuration.settings.menu.item.ModuleTheme;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.base.BaseModuleFragment;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.account.IAuthHandler;
import com.melvavik.future.account.SettingsRegisterFormPresenter;
import com.melvavik.future.account.WelcomePromptPresenter;

public abstract class AuthRequiredFragment extends BaseModuleFragment implements IAuthHandler
{
    public static final String                       TAG = "AuthRequredFragment";
    public               View                        mOverlay;
    public               WelcomePromptPresenter      mWelcomePromptPresenter;
    public               View                        mWelcomeArea;
    public               View                        mRegisterArea;
    public               SettingsRegisterFormPresenter mRegisterFormPresenter;
    /**
     * This is the value isGuestAllowed returns, so it decides onAuthSkip and the guest checks in
     * onStart.
     */
    public boolean mAllowGuest = false;
    /**
     * Taken from the menu item in onStart, and reported to the welcome presenter as its guest
     * flag.
     */
    public boolean mIsGuestAllowed = true;

    @Override public int getLayoutId()
    {
        return R.layout.fragment_auth_required;
    }


    /**
     * @return true if guest access is allowed
     */
    public boolean isGuestAllowed() {

        // This reads mAllowGuest, not the menu-derived mIsGuestAllowed.
        return mAllowGuest;
    }


    /**
     * @return true if auth was skipped; false by default
     */
    public boolean isAuthSkipped() {

        return false;
    }


    @CallSuper
    public void onAuthSkip() {

        // When guests are allowed, skipping just hides the overlay. Otherwise a popup is shown,
        // and closing it sends the activity back.
        if ( isGuestAllowed() ) {

            mOverlay.setVisibility( View.GONE );
        } else {
            infoPopup( "guest not allowed", () -> {

                getActivity().onBackPressed();

            } );
        }
    }


    @Override public void onLoggedOut()
    {


    }


    @CallSuper
    @Override public void onLoggedIn()
    {

        // Skipped when the fragment is not attached, since the child fragment manager and
        // arguments are needed below.
        if ( isAdded() ) {

            Fragment protectedFragment = getProtectedFragment();

            // The protected fragment receives a copy of this fragment's arguments, so changes made
            // to its bundle do not reach this one.
            protectedFragment.setArguments( new Bundle( getArguments() ) );


            getChildFragmentManager().beginTransaction()
                    .replace( R.id.content_container, protectedFragment )
                    .commit();
            // The fade runs to alpha 0 and only then sets GONE. This is why onStart resets alpha
            // to 1 before showing the overlay again.
            mOverlay.animate()
                    .alpha( 0.f )
                    .setListener( new AnimatorListenerAdapter() {

                        @Override public void onAnimationEnd( Animator animation )
                        {

                            mOverlay.setVisibility( View.GONE );
                        }
                    } );
        }
    }


    @Override public void onRegistered()
    {
        // A registration is treated exactly like a login: the content is loaded and the overlay
        // closes.
        onLoggedIn();
    }


    /**
     * @return protected fragment (aka actual content)
     */
    public abstract Fragment getProtectedFragment();


    @Override public void onResume()
    {

        super.onResume();
        if ( AuthUtils.isGuest() ) {
            Log.d( "AuthRequired[F]", "auth required" );
        }
    }


    @Override
    public void onStart() {

        super.onStart();
        // Refreshed on every start from the menu item's guestDisabled flag.
        mIsGuestAllowed = !getMenuItem().guestDisabled;
        // The overlay shows when the user is not logged in, auth was not skipped, and either
        // guests are not allowed or the user is not a guest. For example, a logged-out guest with
        // mAllowGuest false gets the overlay, but with mAllowGuest true goes straight to
        // onLoggedIn.
        if ( !AuthUtils.isLoggedIn() && ( !isGuestAllowed() || !AuthUtils.isGuest() ) && !isAuthSkipped() ) {
            // Restores full opacity, because an earlier onLoggedIn may have faded the overlay to
            // 0.
            mOverlay.setAlpha( 1.f );
            mOverlay.setVisibility( View.VISIBLE );
            if ( isGuestAllowed() ) {
                mOverlay.setVisibility( View.VISIBLE );
            } else {

                // In this branch isGuestAllowed() is false, so the menu-derived value is
                // overwritten. The welcome presenter then reports that guests are not allowed.
                mIsGuestAllowed = isGuestAllowed();

            }
        } else {
            onLoggedIn();
        }
    }


    @Override public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {

        super.onViewCreated( view, savedInstanceState );

        ViewGroup root = (ViewGroup) view;
        // The root view must be a ViewGroup. The overlay is added last, so it is drawn above the
        // content container.
        root.addView( mOverlay );
        mWelcomeArea = mOverlay.findViewById( R.id.welcomeArea );
        mRegisterArea = mOverlay.findViewById( R.id.registerArea );

        ModuleTheme currentTheme = new ModuleTheme( getTheme() );
        // A copy of the theme with its font color set to the main color is shared by both
        // presenters.
        currentTheme.setFontColor( currentTheme.getMainColor() );

        mWelcomePromptPresenter = new WelcomePromptPresenter( currentTheme, mOverlay )
        {


            @Override public void onGuestRequested()
            {

                AuthRequiredFragment.this.onAuthSkip();
            }


            // This returns the menu-derived mIsGuestAllowed, which can differ from the fragment's
            // own isGuestAllowed().
            @Override public boolean isGuestAllowed()
            {

                return AuthRequiredFragment.this.mIsGuestAllowed;
            }


            @Override public void onLoginSelected()
            {

                // Choosing login swaps the welcome area for the register area inside the same
                // overlay.
                AuthRequiredFragment.this.mWelcomeArea.setVisibility( View.GONE );
                AuthRequiredFragment.this.mRegisterArea.setVisibility( View.VISIBLE );
            }


            @Override public void onLoginWithFacebook()
            {


            }


            @Override public void onLoginWithTwitter()
            {


            }
        };

        mRegisterFormPresenter = new SettingsRegisterFormPresenter( currentTheme, mOverlay )
        {

            @Override public void showMessage( String message )
            {

                if ( !TextUtils.isEmpty( message ) ) {
                    // Empty or null messages are ignored; the rest are shown in a popup whose
                    // close only logs.
                    AuthRequiredFragment.this.infoPopup( message, () -> Log.e( AuthRequiredFragment.TAG, "message closed" ) );

                }
            }


            @Override public void onLoggedIn()
            {

                // Marks the user logged in, then loads the content and closes the overlay.
                AuthUtils.login();
                AuthRequiredFragment.this.onLoggedIn();
            }
        };
    }


    @Override public void onViewPrepared( View view )
    {

        super.onViewPrepared( view );
        // Inflated with no parent, so it is not attached until onViewCreated adds it to the root
        // view.
        mOverlay = LayoutInflater.from( view.getContext() ).inflate( R.layout.fragment_auth_required_overlay, null, false );
    }
}
