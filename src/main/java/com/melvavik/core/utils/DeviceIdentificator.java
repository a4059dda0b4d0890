/*
 * Gives the process one device UUID, kept in a static field and in the default shared preferences.
 * The first constructor call loads a stored id, or derives one and stores it; later calls and all
 * instances share that value through getDeviceUuid. Derivation tries, in order, the secure Android
 * ID, the telephony device id and the Wi-Fi MAC address. It hashes the first usable one into a
 * name-based UUID and falls back to a random UUID.
 */
package com.melvavik.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdentificator {

    public static UUID uuid;
    public static final String PREFS_DEVICE_ID="device_id";

    public DeviceIdentificator(Context context)
    {
        // The unlocked check skips the lock once the id exists; the locked re-check stops two
        // threads that both saw null from computing it twice.
        if (uuid == null) {
            synchronized (DeviceIdentificator.class) {
                if (uuid == null) {
                    final SharedPreferences prefs =
                            PreferenceManager.getDefaultSharedPreferences(context);
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);
                    // A stored id always wins; UUID.fromString throws IllegalArgumentException if
                    // the stored text is not in UUID form.
                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        uuid = UUID.fromString(id);

                    } else {

                        final String androidId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // Use the Android ID unless it's broken, in which case
                        // fallback on deviceId,
                        // unless it's not available, then fallback on the mac
                        // address or a random number which we store to a prefs file
                        try {
                            // One specific Android ID value is skipped along with null, which
                            // sends control to the telephony branch.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes is deterministic, so the same input string
                                // always gives the same UUID.
                                uuid = UUID.nameUUIDFromBytes(androidId
                                        .getBytes("utf8"));
                            } else {
                                final TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
                                if (telephonyManager != null) {
                                    // getDeviceId needs the phone-state permission; without it the
                                    // platform throws SecurityException.
                                    final String deviceId = telephonyManager.getDeviceId();
                                    // use mac address or ramdom value then if no
                                    // available
                                    if (deviceId != null)
                                        uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                                    else {
                                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                        if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
                                            String macAddress = wifiManager.getConnectionInfo().getMacAddress();
                                            // A null MAC or the one excluded address value leads
                                            // to a random UUID.
                                            if (macAddress != null && !"02:00:00:00:00:00".equals(macAddress))
                                                uuid = UUID.nameUUIDFromBytes(macAddress.getBytes("utf8"));
                                            else
                                                uuid = java.util.UUID.randomUUID();
                                        } else {
                                            uuid = java.util.UUID.randomUUID();
                                        }
                                    }
                                } else {
                                    uuid = java.util.UUID.randomUUID();
                                }
                            }
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is a charset every Java platform must support; the checked
                            // exception is only rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                        // commit writes synchronously; storing the id keeps even a random UUID
                        // stable across launches, since later runs take the stored-id branch.
                        prefs.edit()
                 .putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
    }

    /**
     * Returns the static value shared by every instance.
     */
    public UUID getDeviceUuid() {
        return uuid;
    }
}
