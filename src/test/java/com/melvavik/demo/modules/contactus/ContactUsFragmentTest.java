/*
 * Opens Contact Us in the launcher and checks the contacts loaded from the backend, the intent
 * each kind of contact field starts, and the follow panel's two outcomes. The first test waits for
 * the last contact's name before it reads any text, so every field is checked after the whole list
 * has loaded. The follow test depends on the order of its taps: the first tap runs while social
 * links are still configured, and the second runs after they have been cleared from the app's
 * settings.
 */
package com.melvavik.demo.modules.contactus;

import static com.melvavik.demo.modules.Screens.click;
import static com.melvavik.demo.modules.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.R;
import com.melvavik.demo.modules.Screens;
import com.melvavik.midrange.activities.LauncherActivityOld;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Contact us: the backend's contacts, their actions and the follow panel. */
public class ContactUsFragmentTest extends AppTestCase {

    @Test
    public void contactsShowAndTheirRowsDialMailBrowseAndGiveDirections() {
        LauncherActivityOld a = Screens.open("Contact Us");
        ContactUsFragment contacts = (ContactUsFragment) Screens.section(a);
        // Waiting for the second contact's name means both contacts are in the container before
        // the fields are compared.
        waitUntil("the contacts", () -> texts(contacts.mContainer).contains("Youth Center"));

        List<String> shown = texts(contacts.mContainer);
        assertTrue(shown.containsAll(List.of("Church Office", "office@church.example", "555-0100",
                "https://www.church.example/", "100 Main Street Springfield, IL, US 62701", "youth@church.example", "555-0150")));

        // getNextStartedActivity takes the oldest started intent off Robolectric's queue, so each
        // check reads the intent from the tap just before it.
        click(contacts.mContainer, "555-0100");
        assertEquals("tel:555-0100", shadowOf(a).getNextStartedActivity().getDataString());
        click(contacts.mContainer, "office@church.example");
        assertArrayEquals(new String[] {"office@church.example"}, shadowOf(a).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));
        click(contacts.mContainer, "https://www.church.example/");
        assertEquals("https://www.church.example/", shadowOf(a).getNextStartedActivity().getDataString());
        click(contacts.mContainer, "100 Main Street Springfield, IL, US 62701");
        // Only the geo prefix with the contact's coordinates is compared; the query after q= is
        // left unchecked.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("geo:39.8,-89.65?q="));
    }

    @Test
    public void followPanelOpensTheSocialLinksOrSaysTheyAreNotConfigured() {
        LauncherActivityOld a = Screens.open("Contact Us");
        ContactUsFragment contacts = (ContactUsFragment) Screens.section(a);

        Screens.tap(contacts.mSharePanel.findViewById(R.id.share_ig));
        assertEquals("https://www.instagram.com/church.example", shadowOf(a).getNextStartedActivity().getDataString());

        // Clearing the organisation's social networks after the first tap sends the second tap
        // into the not-configured branch, which shows a toast and starts no intent.
        app().generalSettings().organization.social_networks = null;
        Screens.tap(contacts.mSharePanel.findViewById(R.id.share_fb));
        assertEquals(a.getString(R.string.err_msg_not_configured_accounts_settings), ShadowToast.getTextOfLatestToast());
    }
}
