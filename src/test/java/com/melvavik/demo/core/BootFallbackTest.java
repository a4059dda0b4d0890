/*
 * Checks boot with the backend stopped for the whole class. Registration fails, and the menu comes
 * from the bundled settings, both on a fresh start and when a cached copy has no menu.
 */
package com.melvavik.demo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import com.melvavik.core.app.SettingsManger;
import com.melvavik.demo.AppTestCase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import backend.StubBackend;

/** Fallback: with the backend down, the settings come from res/raw/settings. */
public class BootFallbackTest extends AppTestCase {

    @BeforeClass
    public static void backendDown() {
        // Stopped before this class's tests boot their application. backendUp restarts it so later
        // classes find it running.
        StubBackend.stop();
    }

    @AfterClass
    public static void backendUp() {
        StubBackend.start();
    }

    @Test
    public void settingsComeFromTheBundledFileWhenTheBackendIsDown() {
        MidrangeApp app = app();
        // Waits until the failed start-up has finished before checking what it left behind.
        waitUntil("the failed registration", () -> app.mInitializationError);

        assertFalse(app.mSettingsManager.isLoaded());
        assertEquals(3, app.getMenu().getItems().size());
        assertEquals("bible", app.getMenu().getItems().get(0).getName());
        // With registration failed, no device token was issued.
        assertNull(app.getDeviceToken());
    }

    @Test
    public void aCachedCopyWithoutAMenuGivesWayToTheBundledSettings() {
        MidrangeApp app = app();
        waitUntil("the failed registration", () -> app.mInitializationError);
        // commit writes the empty JSON object synchronously. Clearing generalSettings makes
        // getGeneralSettings read again and meet a copy with no menu.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(SettingsManger.SETTINGS_PREF_NAME, "{}").commit();
        app.mSettingsManager.generalSettings = null;

        assertEquals("bible", app.mSettingsManager.getGeneralSettings().getMenu().getItems().get(0).getName());
    }
}
