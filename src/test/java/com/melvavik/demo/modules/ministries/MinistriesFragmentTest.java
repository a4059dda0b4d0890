/*
 * Covers the ministries list and its order, the details pager, and RequestDialog, which sends a
 * request that the stub backend keeps under "legacy.requests" and requests() reads back. The form
 * tests build RequestDialog directly on a launched activity and check its validation alerts. They
 * also cover the sign-in handoff through LoginActivity, filling in the member's details, and a
 * refusal caused by a device token the backend never issued, after which the same form can send
 * again. The last test inflates the ministry card layout and binds it with the generated
 * ButterKnife binding to check the share plate. page() and alert() read the screen after
 * asynchronous steps.
 */
package com.melvavik.demo.modules.ministries;

import static com.melvavik.demo.modules.Screens.click;
import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.auth.LoginActivity;
import com.melvavik.demo.utils.dialogs.CustomAlertDialog;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.StubBackend;

/** Ministries: list, details pager, and the "get involved" request through the old layer. */
public class MinistriesFragmentTest extends AppTestCase {

    @Test
    public void aMinistryOpensItsDetailsAndGetInvolvedSendsTheRequest() {
        LauncherActivityOld a = Screens.open("Ministries");
        waitUntil("the ministries", () -> texts(Screens.section(a).getView()).contains("Outreach"));
        List<String> shown = texts(Screens.section(a).getView());
        // highest position first
        assertTrue(shown.indexOf("Children's Ministry") < shown.indexOf("Music Ministry"));
        assertTrue(shown.indexOf("Music Ministry") < shown.indexOf("Outreach"));

        click(Screens.section(a).getView(), "Children's Ministry");
        // 11 is the id of the tapped ministry, the same id the sent request carries.
        waitUntil("the details", () -> page(a, 11) != null);
        MinistriesDetailsPagerFragment pager = (MinistriesDetailsPagerFragment) Screens.section(a);
        // the ministry, then its groups
        assertEquals(3, pager.mViewPager.getAdapter().getCount());
        assertTrue(texts(page(a, 11).getView()).contains("Sunday school for ages 3 to 11."));

        click(page(a, 11).getView(), "Get involved");
        // The request form is the latest dialog shown.
        RequestDialog form = (RequestDialog) ShadowDialog.getLatestDialog();
        assertEquals("Get Involved", form.requestLabel.getText().toString());
        form.nameField.setText("Ann Lee");
        form.emailField.setText("ann@example.com");
        form.submitButton.performClick();
        // A GetInvolvedDialog appearing means the backend accepted the request.
        waitUntil("the thanks", () -> ShadowDialog.getLatestDialog() instanceof GetInvolvedDialog);

        // Map.equals compares every entry and its type: id arrives as the string "11", ministry_id
        // as the number 11, and phone is empty because the phone box was never checked.
        Map<?, ?> request = requests().get(0);
        assertEquals(Map.of("id", "11", "ministry_id", 11, "type", "get-involved", "contact_by", "email",
                "section", "ministry", "name", "Ann Lee", "email", "ann@example.com", "phone", ""), request);
    }

    @Test
    public void theFormChecksItsFieldsAndSignedInFillsTheMembersDetails() {
        LauncherActivityOld a = com.melvavik.midrange.activities.LauncherActivityOldTest.launch();
        // Built with the same type, section and id values that appear in the stored request of the
        // first test.
        RequestDialog form = new RequestDialog(a, "get-involved", "ministry", 11);
        form.show();
        // Signed out, login is offered and the member-details checkbox is disabled.
        assertTrue(form.loginButton.isEnabled());
        assertFalse(form.detailsCheckbox.isEnabled());

        // The checks run in order: empty name, then a malformed email, then a checked phone box
        // with no number; each shows its alert and sends nothing.
        form.submitButton.performClick();
        assertEquals("The name is empty.", alert().alertTitle.getText().toString());
        form.nameField.setText("Ann Lee");
        form.emailField.setText("ann@");
        form.submitButton.performClick();
        assertEquals("The email is incorrect.", alert().alertTitle.getText().toString());
        form.phoneCheckBox.setChecked(true);
        form.submitButton.performClick();
        assertEquals("The phone number is empty.", alert().alertTitle.getText().toString());
        assertTrue(requests().isEmpty());

        form.loginButton.performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The return flag is passed as the string "true".
        assertEquals("true", login.getStringExtra("need_return"));
        // signed in there, the form fills in the member's details from the backend
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.username)).setText("tom.reed@church.example");
        ((EditText) screen.findViewById(R.id.password)).setText("psalm23");
        screen.findViewById(R.id.login).performClick();
        waitUntil("the sign-in", screen::isFinishing);
        // Called by hand to stand for the form regaining focus after sign-in, when it reads the
        // signed-in state again and disables login.
        form.onWindowFocusChanged(true);
        assertFalse(form.loginButton.isEnabled());
        form.detailsCheckbox.performClick();
        // The checkbox loads the member's details from the backend, so the test waits for the name
        // to arrive.
        waitUntil("the member's details", () -> form.nameField.getText().toString().equals("Tom Reed"));
        assertEquals("tom.reed@church.example", form.emailField.getText().toString());

        // a request the backend refuses (a device it never registered) says so
        app().setDeviceToken("not-issued");
        // The backend refuses this token, so an alert with the request-failed text is expected and
        // nothing is stored.
        form.submitButton.performClick();
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && alert().alertTitle.getText().toString().equals(a.getString(R.string.ministries_request_failed)));
        assertTrue(requests().isEmpty());
    }

    @Test
    public void aRefusedRequestCanBeSentAgain() {
        LauncherActivityOld a = com.melvavik.midrange.activities.LauncherActivityOldTest.launch();
        RequestDialog form = new RequestDialog(a, "get-involved", "ministry", 11);
        form.show();
        form.nameField.setText("Ann Lee");
        form.emailField.setText("ann@example.com");
        // Keeps the valid token to put back after the refusal.
        String token = app().getDeviceToken();
        app().setDeviceToken("not-issued");
        form.submitButton.performClick();
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);

        // the form is still open and takes the same request again
        assertTrue(form.submitButton.isClickable());
        // With the valid token restored, the same open form sends again.
        app().setDeviceToken(token);
        form.submitButton.performClick();
        waitUntil("the thanks", () -> ShadowDialog.getLatestDialog() instanceof GetInvolvedDialog);
        // The first stored request is the resent one, since the refused one was never kept.
        assertEquals("Ann Lee", requests().get(0).get("name"));
    }

    @Test
    public void theShareKeyShowsTheSharePlateAgainAfterItWasClosed() {
        LauncherActivityOld a = com.melvavik.midrange.activities.LauncherActivityOldTest.launch();
        View card = LayoutInflater.from(a).inflate(R.layout.fragment_ministry_details, null);
        // on screen, where ButterKnife's taps post their re-enabling
        a.addContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The fragment is never attached; the generated binding wires its fields and clicks
        // straight to the inflated card.
        MinistryCardFragment fragment = new MinistryCardFragment();
        new MinistryCardFragment_ViewBinding(fragment, card);
        Screens.tap(card.findViewById(R.id.share_close));
        // Closing hides the share plate.
        assertEquals(View.GONE, fragment.mShare.getVisibility());

        click(card, "Share key");
        // The share key shows it again.
        assertEquals(View.VISIBLE, fragment.mShare.getVisibility());
    }

    static MinistryDetailsPage page(LauncherActivityOld a, int id) {
        Fragment f = Screens.section(a);
        // Returns null until the pager is the current section and added, so callers can poll it.
        if (!(f instanceof MinistriesDetailsPagerFragment) || !f.isAdded()) return null;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            // A page counts only once its view exists and its presenter's current ministry has the
            // given id.
            if (child instanceof MinistryDetailsPage && child.getView() != null
                    && ((MinistryDetailsPage) child).mPresenter.getCurrent().getId() == id) return (MinistryDetailsPage) child;
        }
        return null;
    }

    static CustomAlertDialog alert() {
        // Casts the latest dialog, so callers must first make sure it is a CustomAlertDialog.
        return (CustomAlertDialog) ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> requests() {
        Object r = StubBackend.store().get("legacy.requests");
        // A missing key means nothing was stored yet, which is read as an empty list.
        return r == null ? List.of() : (List<Map<String, Object>>) r;
    }
}
