/*
 * Tests the login and registration form under the settings' profile row against StubBackend: a
 * wrong and a right password, registering with a taken and then a free e-mail, a form that fails
 * to load, password reset, and Facebook sign-in. The static helpers are shared with
 * ProfileFragmentTest. profileRow opens Settings and forces the row open, then open waits until
 * that row holds a RegisterFragment whose presenter and form both exist. logIn and fill write into
 * TextInputs that the form's mViewsMap looks up by field key. tap clicks and then lets the main
 * looper run, and dialogText reads the newest dialog's text view, or "" when there is no dialog.
 */
package com.melvavik.future.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaychang.sa.facebook.FacebookAuthActivity;
import com.melvavik.core.widgets.TextInput;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.preferences.ProfilePreference;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** Sign-in and registration, password reset and Facebook sign-in on the login/registration screen. */
public class RegisterFragmentTest extends AppTestCase {

    @Test
    public void signInChecksTheStoredMembersAndKeepsTheSignedInUser() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        RegisterFragment screen = open(a);

        logIn(screen, "anna.berg@church.example", "wrong-one");
        // A wrong password leaves no session; the error dialog's text includes 401.
        waitUntil("the error", () -> dialogText().contains("401"));
        assertFalse(AuthUtils.isLoggedIn());

        logIn(screen, "anna.berg@church.example", "grace-2024");
        waitUntil("the sign-in", AuthUtils::isLoggedIn);
        assertEquals("Anna Berg", AuthUtils.loadUserInfo().getName());
        // the profile was asked for by the device the member signed in on
        List<String> paths = new ArrayList<>();
        // Each recorded request becomes "METHOD path", so both the login call and the info call
        // can be found regardless of order.
        for (Map<String, String> r : StubBackend.requests()) paths.add(r.get("method") + " " + r.get("path"));
        assertTrue(paths.containsAll(List.of("POST /api/members/1.0/login.json", "GET /api/members/1.0/info.json")));

        // the settings' profile row now names the member
        View settings = Screens.section(a).getView();
        // The row's name shows up asynchronously after sign-in, so the test polls the settings
        // view's texts.
        waitUntil("the profile row", () -> Screens.texts(settings).contains("Anna Berg"));
    }

    @Test
    public void registrationUsesTheBackendFormRejectsATakenEmailAndSignsTheNewMemberIn() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        RegisterFragment screen = open(a);
        SettingsRegisterFormPresenter form = (SettingsRegisterFormPresenter) screen.mRegisterFormPresenter;
        // mSteps is set once the registration form has loaded from the backend; the left button
        // can switch modes only after that.
        waitUntil("the registration form", () -> form.mSteps != null);
        tap(form.mLeftButton);
        assertEquals("Create your account", form.mTitle.getText().toString());

        // Keys such as data[email] are the field names of the form the backend supplies.
        fill(form, "data[email]", "anna.berg@church.example");
        fill(form, "data[plainPassword]", "secret-77");
        fill(form, "data[firstname]", "Ruth");
        fill(form, "data[lastname]", "Moss");
        tap(form.mRightButton);
        TextInput email = (TextInput) form.mForm.mViewsMap.get("data[email]");
        // String.valueOf turns a still-null error into "null", so the wait keeps polling instead
        // of throwing until the backend's message is on the field.
        waitUntil("the field error", () -> "This e-mail is already registered".equals(String.valueOf(email.mInputLayout.getError())));

        // Only the e-mail is changed; the password and names typed above stay in the form for the
        // second submit.
        fill(form, "data[email]", "ruth.moss@example.org");
        tap(form.mRightButton);
        waitUntil("the new member signed in", AuthUtils::isLoggedIn);
        assertEquals("Ruth Moss", AuthUtils.loadUserInfo().getName());
        assertEquals("ruth.moss@example.org", AuthUtils.loadUserInfo().getEmail());
    }

    @Test
    public void aRegistrationFormThatFailedToLoadShowsTheErrorAndSwitchingToItKeepsTheScreen() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // The backend is stopped before open, so loading the registration form fails. The finally
        // block restarts it so later tests still have a backend.
        StubBackend.stop();
        try {
            SettingsRegisterFormPresenter form = (SettingsRegisterFormPresenter) open(a).mRegisterFormPresenter;
            // Any non-empty dialog text counts as the load error.
            waitUntil("the error", () -> !dialogText().isEmpty());
            tap(form.mLeftButton);
            // Switching still sets register mode even though no form steps loaded.
            assertTrue(form.mRegisterMode);
        } finally {
            StubBackend.start();
        }
    }

    @Test
    public void passwordResetIsSentForAMemberAndRefusedForAnUnknownEmail() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        SettingsRegisterFormPresenter form = (SettingsRegisterFormPresenter) open(a).mRegisterFormPresenter;
        tap(form.mForgot);
        // The forgot link reveals a separate form with its own e-mail field and reset button.
        assertEquals(View.VISIBLE, form.mForgotPasswordForm.getVisibility());

        form.mForgotEmail.getEditText().setText("tom.reed@church.example");
        tap(form.mResetButton);
        // Known e-mails get a confirmation naming the address; the unknown one below gets a fixed
        // error text.
        waitUntil("the confirmation", () -> dialogText().equals("Reset password instructions sent to tom.reed@church.example"));

        form.mForgotEmail.getEditText().setText("nobody@example.org");
        tap(form.mResetButton);
        waitUntil("the error", () -> dialogText().equals("Error reset password"));
    }

    @Test
    public void facebookSignInWithoutASignInServiceShowsTheError() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        SettingsRegisterFormPresenter form = (SettingsRegisterFormPresenter) open(a).mRegisterFormPresenter;
        // the social row is hidden in this build (sSocialButtonsEnabled is never set): tap its button
        tap(form.mFacebook);
        // The sign-in activity is started from the application context, so the intent is read from
        // the application's shadow.
        Intent signIn = shadowOf(app()).getNextStartedActivity();
        assertEquals(FacebookAuthActivity.class.getName(), signIn.getComponent().getClassName());
        // Setting up the auth activity runs the sign-in attempt, which ends with the error toast
        // and no session.
        Robolectric.buildActivity(FacebookAuthActivity.class, signIn).setup();
        assertEquals("error login with facebook", ShadowToast.getTextOfLatestToast());
        assertFalse(AuthUtils.isLoggedIn());
    }

    /**
     * Opens the login/registration form under the settings' profile row, as the row does when
     * expanded (its expansion is off in this build, so the test turns it on).
     */
    static RegisterFragment open(LauncherActivityOld a) {
        ProfilePreference.ViewHolder row = profileRow(a);
        // The form is usable only once all three exist: the fragment, its presenter, and the
        // presenter's form.
        waitUntil("the login form", () -> row.mFragment instanceof RegisterFragment
                && ((RegisterFragment) row.mFragment).mRegisterFormPresenter != null
                && ((RegisterFragment) row.mFragment).mRegisterFormPresenter.mForm != null);
        return (RegisterFragment) row.mFragment;
    }

    /** Opens Settings and expands its profile row. */
    static ProfilePreference.ViewHolder profileRow(LauncherActivityOld a) {
        LauncherActivityOldTest.tap(a, "Settings");
        ProfilePreference.ViewHolder row = ProfileFragmentTest.row(a);
        // Expansion is off in this build, so the flag is forced on before doExpand, or the row
        // would not open.
        row.mExpandEnabled = true;
        row.doExpand();
        return row;
    }

    /** Types the e-mail and password into the login form and presses "Log in". */
    static void logIn(RegisterFragment screen, String email, String password) {
        SettingsRegisterFormPresenter form = (SettingsRegisterFormPresenter) screen.mRegisterFormPresenter;
        // Login fields use the keys ":username" and ":password", unlike the registration form's
        // data[...] keys.
        fill(form, ":username", email);
        fill(form, ":password", password);
        tap(form.mRightButton);
    }

    /** A tap, then the main looper runs (ButterKnife's buttons take one tap per looper turn). */
    static void tap(View button) {
        button.performClick();
        // The condition is already true, so the wait only gives the main looper its run before
        // returning.
        waitUntil("the tap", () -> true);
    }

    /**
     * A key missing from mViewsMap yields null, and the call then throws NullPointerException.
     */
    static void fill(RegisterFormPresenter form, String field, String text) {
        ((TextInput) form.mForm.mViewsMap.get(field)).getEditText().setText(text);
    }

    static String dialogText() {
        // The latest dialog is read twice, so both reads must see the same dialog.
        return ShadowDialog.getLatestDialog() == null ? ""
                : ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString();
    }
}
