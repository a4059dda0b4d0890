/*
 * Tests signing in and the password reset against the stub backend. The first test shows
 * AuthRequiredDialog for the Give item and taps its login button, then builds LoginActivity from
 * the recorded start request. It tries an empty name, a wrong password and the right one in turn.
 * Finally it hands the OK result back to the launcher, which must open GiveFragment. The second
 * test uses reset to confirm an address in the reset dialog, and popup to read the text of the
 * message dialog that answers.
 */
package com.melvavik.demo.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.melvavik.core.models.configuration.ItemType;
import com.melvavik.core.models.configuration.settings.menu.item.Item;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.give.GiveFragment;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.demo.utils.dialogs.AuthRequiredDialog;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in asked for by a protected item: AuthRequiredDialog -> LoginActivity, checked by
 * the backend, then the launcher opens the item; the password reset it offers.
 */
public class LoginActivityTest extends AppTestCase {

    @Test
    public void signInFromTheAuthDialogChecksThePasswordThenOpensTheProtectedItem() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        Item give = app().generalSettings().getMenu().getItem(ItemType.GIVE);
        AuthRequiredDialog dialog = new AuthRequiredDialog(a, give);
        dialog.show();
        dialog.findViewById(R.id.login).performClick();
        // Robolectric records startActivityForResult; the recorded request keeps both the intent
        // and the request code.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(AuthRequiredDialog.LOGIN_REQ_CODE, request.requestCode);

        // The activity is built from the recorded intent, so it gets the extras the dialog put on
        // it; setup runs it through create, start and resume.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        EditText user = login.findViewById(R.id.username);
        EditText password = login.findViewById(R.id.password);
        login.findViewById(R.id.login).performClick();
        // The empty-name error is set on the name field with no wait, so it is raised before any
        // request is made.
        assertEquals("Login can't be empty", String.valueOf(user.getError()));

        user.setText("tom.reed@church.example");
        password.setText("psalm24");
        login.findViewById(R.id.login).performClick();
        // The wrong password is refused asynchronously, with a toast that the test polls for.
        waitUntil("the refusal", () -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));

        password.setText("psalm23");
        login.findViewById(R.id.login).performClick();
        waitUntil("the sign-in", login::isFinishing);
        // A successful sign-in finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AuthUtils.isLoggedIn(a));
        assertEquals("tom.reed@church.example", AuthUtils.getUsername());

        // the launcher then opens the item that asked for the sign-in
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitUntil("the protected item", () -> Screens.section(a) instanceof GiveFragment);
    }

    @Test
    public void resetPasswordAsksForTheEmailAndShowsTheBackendsAnswer() {
        LauncherActivityOldTest.waitForBoot();
        // LoginActivity is built without an intent here, as when it is opened directly rather than
        // from the auth dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("nobody@church.example");
        // Passing null keeps the typed name as the address, and the backend's refusal of that
        // unknown address is shown in a dialog.
        reset(login, null);
        waitUntil("the refusal", () -> "No member with this e-mail".equals(popup()));

        reset(login, "tom.reed@church.example");
        // A known address gets the sent-e-mail message from the app's resources.
        waitUntil("the answer", () -> login.getString(R.string.info_reset_email_sent).equals(popup()));
    }

    /** Taps reset and confirms the e-mail asked for (the user name typed, unless another is given). */
    static void reset(LoginActivity login, String other) {
        login.findViewById(R.id.reset_password).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        EditText email = (EditText) shadowOf(ask).getView();
        // The reset dialog's view is an EditText already filled with the name field's text.
        assertEquals(((EditText) login.findViewById(R.id.username)).getText().toString(), email.getText().toString());
        if (other != null) email.setText(other);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static String popup() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        // A dialog without an R.id.text view gives null, so the callers' waits keep polling until
        // the message dialog is shown.
        return text == null ? null : text.getText().toString();
    }
}
