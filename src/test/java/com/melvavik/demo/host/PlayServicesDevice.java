package com.melvavik.demo.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host device stand-in: a phone has Google Play services installed and up to date, Robolectric's
 * device has no com.google.android.gms package (so the app would take the "GCM not supported" path).
 * Registered in robolectric.properties.
 */
@Implements(GooglePlayServicesUtil.class)
public class PlayServicesDevice {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
