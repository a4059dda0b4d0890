// Stand-in for Google Play services GCM (com.google.android.gms.gcm, a push service not served by
// any registry here).
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
