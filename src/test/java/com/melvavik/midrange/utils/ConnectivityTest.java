/*
 * Checks that a connectivity broadcast makes the app re-read the active network: a connected Wi-Fi
 * network marks the network available and not mobile, and no active network marks it unavailable.
 */
package com.melvavik.midrange.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.melvavik.demo.AppTestCase;
import com.melvavik.demo.core.MidrangeApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The manifest's connectivity receiver keeps the app's network state. */
public class ConnectivityTest extends AppTestCase {

    @Test
    public void connectivityBroadcastsUpdateTheAppsNetworkState() {
        MidrangeApp app = app();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);

        // Type Wi-Fi with subtype 0, available and connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so it must be idled before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isNetworkAvailable());
        assertFalse(app.mIsMobileNetwork);

        // A null active network stands for no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isNetworkAvailable());
    }
}
