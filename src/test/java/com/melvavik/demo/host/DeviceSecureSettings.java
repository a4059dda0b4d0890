package com.melvavik.demo.host;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

import java.util.UUID;

/**
 * Host device stand-in: a phone always has an ANDROID_ID, Robolectric's settings have none. This
 * gives the emulated device one (random per process, like a fresh device) unless a test set it.
 * Registered in robolectric.properties.
 */
@Implements(Settings.Secure.class)
public class DeviceSecureSettings extends ShadowSettings.ShadowSecure {
    private static final String ANDROID_ID = Long.toHexString(UUID.randomUUID().getMostSignificantBits());

    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        return getStringForUser(cr, name, 0);
    }

    @Implementation
    protected static String getStringForUser(ContentResolver cr, String name, int userHandle) {
        String value = ShadowSettings.ShadowSecure.getStringForUser(cr, name, userHandle);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
