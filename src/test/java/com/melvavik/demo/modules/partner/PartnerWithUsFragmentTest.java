/*
 * Opens Partner With Us, checks that it shows its description text, and checks that its OK button
 * starts a view intent for the partner registration page.
 */
package com.melvavik.demo.modules.partner;

import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;

/** Partner with us. */
public class PartnerWithUsFragmentTest extends AppTestCase {

    @Test
    public void partnerScreenExplainsAndItsButtonOpensTheRegistrationPage() {
        LauncherActivityOld a = Screens.open("Partner With Us");
        PartnerWithUsFragment partner = (PartnerWithUsFragment) Screens.section(a);
        // The description comes from the app's string resource, so the check follows whatever text
        // that resource holds.
        assertTrue(texts(partner.getView()).contains(a.getString(R.string.parter_with_us_description)));

        Screens.tap(partner.getView().findViewById(R.id.btn_ok));
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The button opens the page in an outside app through an ACTION_VIEW intent, not inside
        // the app.
        assertEquals("https://sso.partner.example/register/details", browser.getDataString());
    }
}
