/*
 * A broadcast receiver that handles connectivity and airplane-mode broadcasts. For connectivity
 * changes, and when airplane mode turns off, it asks MidrangeApp to recheck the network; when
 * airplane mode turns on, it calls onAirplaneMode instead.
 */
package com.melvavik.midrange.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.melvavik.demo.core.MidrangeApp;

public class Connectivity extends BroadcastReceiver {

    public static boolean isAirplaneMode(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The setting defaults to 0, so a missing value counts as airplane mode off, and any
        // nonzero value counts as on.
        int isAirplaneMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        return (isAirplaneMode != 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // MidrangeApp.from can return null, and in that case the connectivity broadcast is
            // ignored.
            if (MidrangeApp.from(context) == null) return;
            MidrangeApp.from(context).checkNetworkAvailable(true);
        } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
            if (isAirplaneMode(context)) {
                MidrangeApp.from(context).onAirplaneMode();
            } else {
                MidrangeApp.from(context).checkNetworkAvailable(true);
            }
        }
    }
}
