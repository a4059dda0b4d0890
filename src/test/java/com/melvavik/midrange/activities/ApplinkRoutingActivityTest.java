/*
 * Opens ApplinkRoutingActivity with view intents for two links and checks that it finishes in both
 * cases, starting the launcher with CLEAR_TOP only for the thank link.
 */
package com.melvavik.midrange.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.melvavik.demo.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Deep links: a link back from the web (?from=thank) opens the launcher; ?from=settings does not. */
public class ApplinkRoutingActivityTest extends AppTestCase {

    @Test
    public void thankLinksOpenTheLauncherAndSettingsLinksStay() {
        ApplinkRoutingActivity thank = open("https://www.church.example/app?from=thank");
        Intent launcher = shadowOf(thank).getNextStartedActivity();
        assertEquals(LauncherActivityOld.class.getName(), launcher.getComponent().getClassName());
        // Masking keeps only the CLEAR_TOP bit, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(thank.isFinishing());

        ApplinkRoutingActivity settings = open("https://www.church.example/app?from=settings");
        // Null means the activity started nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(settings.isFinishing());
    }

    private static ApplinkRoutingActivity open(String link) {
        // setup drives the activity through create, start and resume, so routing has run before it
        // is returned.
        return Robolectric.buildActivity(ApplinkRoutingActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }
}
