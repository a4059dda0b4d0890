/*
 * Tests the profile form behind the settings' profile row against the stub backend: saving an
 * edit, logging out, deleting the account, uploading a picked photo as the avatar, and a
 * DateButton that has no date listener. The helpers at the bottom chain together. signedInProfile
 * logs in through RegisterFragmentTest's helpers, waits until AuthUtils reports a session, and
 * then expand opens the row returned by row. expand waits until the row holds a ProfileFragment
 * with a view. waitUntil from the base case polls, so backend calls finish before any assertion
 * runs.
 */
package com.melvavik.future.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.melvavik.core.widgets.DateButton;
import com.melvavik.core.widgets.TextInput;
import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.demo.modules.auth.LoginActivity;
import com.melvavik.demo.utils.AuthUtils;
import com.melvavik.future.media.ImagesUploadApi;
import com.melvavik.future.preferences.FakePreferencesFragment;
import com.melvavik.future.preferences.ProfilePreference;
import com.melvavik.midrange.activities.LauncherActivityOld;
import com.melvavik.midrange.activities.LauncherActivityOldTest;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * The profile form of the settings' profile row (its expansion is off in this build, so the
 * test turns it on): edits saved to the member, the avatar upload, logout and deletion.
 */
public class ProfileFragmentTest extends AppTestCase {

    @Test
    public void profileEditIsSavedToTheMemberAndLogoutEndsTheSession() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        ProfileFragment profile = signedInProfile(a);

        // an edit turns the row's back button into "save"; the backend answers the stored member
        ((TextInput) profile.mForm.mViewsMap.get("data[phone]")).getEditText().setText("555-777-1212");
        // With the phone field edited, tapping the row's back button saves. The wait ends only
        // when the stored user info holds the new number, so it covers the whole trip to the
        // backend.
        RegisterFragmentTest.tap(profile.mProfilePreferenceHolder.mBack);
        waitUntil("the saved profile", () -> "555-777-1212".equals(AuthUtils.loadUserInfo().getPhone()));

        // The form is fetched again through expand instead of reusing the earlier reference;
        // expand waits until the row holds a ProfileFragment with a view.
        profile = expand(row(a));
        Screens.click(profile.getView(), a.getString(R.string.logout));
        // Logout asks for confirmation first: the ok button of the newest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil("the sign-out", () -> AuthUtils.loadUserInfo() == null);
        assertFalse(AuthUtils.isLoggedIn(a));
        // After sign-out the row's title shows the login-or-register text in place of a name.
        assertEquals(a.getString(R.string.login_or_register), row(a).mTitle.getText().toString());
    }

    @Test
    public void deletedAccountCanNoLongerSignIn() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        ProfileFragment profile = signedInProfile(a);

        Screens.click(profile.getView(), a.getString(R.string.delete_account));
        // Deleting also goes through a confirmation dialog, confirmed the same way.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil("the sign-out", () -> AuthUtils.loadUserInfo() == null);

        // the member is gone from the one member base: the old API's sign-in refuses her too
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("anna.berg@church.example");
        ((EditText) login.findViewById(R.id.password)).setText("grace-2024");
        login.findViewById(R.id.login).performClick();
        // The refusal is seen only through the text of the latest toast.
        waitUntil("the refusal", () -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickedPhotoIsUploadedToTheBackendAndBecomesTheAvatar() throws Exception {
        // The static upload API field is set to null before the launch, so the test does not begin
        // with a value an earlier test left in it.
        ImagesUploadApi.Instance.mApi = null;
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        ProfileFragment profile = signedInProfile(a);
        File photo = new File(a.getCacheDir(), "me.png");
        // These exact bytes are later compared with what the avatar URL serves.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0, 1, 2, 3};
        Files.write(photo.toPath(), bytes);

        // photo button -> the cropper (stand-in) -> the system picker hands back the file
        RegisterFragmentTest.tap(profile.mProfilePreferenceHolder.mPhoto);
        // Tapping the photo button starts the cropper for a result; its request intent is used to
        // build the CropImageActivity directly.
        Intent cropRequest = shadowOf(a).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        // The cropper starts a GET_CONTENT picker for a result. Answering it with the file's Uri
        // lets the cropper set its own result.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The cropper's result is handed back to the launcher as the answer to cropRequest. This
        // needs the picker's answer first, or there is no result intent yet.
        shadowOf(a).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // The wait ends once the stored avatar URL is non-null and starts with http, meaning the
        // upload has returned an address.
        waitUntil("the upload", () -> AuthUtils.getAvatarURL() != null && AuthUtils.getAvatarURL().startsWith("http"));
        // The avatar is fetched over the network from that URL and must equal the written bytes
        // exactly.
        try (InputStream in = new URL(AuthUtils.getAvatarURL()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void aDatePickedOnADateButtonWithoutADateListenerIsShown() {
        LauncherActivityOld a = LauncherActivityOldTest.launch();
        // The button is built with no date listener, so only its own handling of the picked date
        // is exercised.
        DateButton button = new DateButton(a);
        Screens.tap(button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here count from 0, so 0 is January.
        picker.updateDate(2021, 0, 1);
        Screens.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        Calendar picked = Calendar.getInstance();
        picked.setTime(button.getDate());
        // Only the year is asserted.
        assertEquals(2021, picked.get(Calendar.YEAR));
    }

    /** Signs Anna in from the settings' profile row, which then opens her profile form. */
    static ProfileFragment signedInProfile(LauncherActivityOld a) {
        // open expands the profile row and waits for the login form; logIn fills it and presses
        // the login button.
        RegisterFragmentTest.logIn(RegisterFragmentTest.open(a), "anna.berg@church.example", "grace-2024");
        waitUntil("the sign-in", AuthUtils::isLoggedIn);
        return expand(row(a));
    }

    /** The profile row of the settings on screen. */
    static ProfilePreference.ViewHolder row(LauncherActivityOld a) {
        // The settings section on screen is cast to FakePreferencesFragment, and the preference
        // with key ":profile" yields its view holder.
        return ((ProfilePreference) ((FakePreferencesFragment) Screens.section(a)).findPreference(":profile")).holder;
    }

    static ProfileFragment expand(ProfilePreference.ViewHolder row) {
        // doExpand is asynchronous here: the fragment and its view appear later, which the wait
        // covers.
        row.doExpand();
        waitUntil("the profile form", () -> row.mFragment instanceof ProfileFragment && row.mFragment.getView() != null);
        return (ProfileFragment) row.mFragment;
    }
}
