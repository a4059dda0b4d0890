/*
 * Stores and reads the GCM registration token in the app's default shared preferences, and holds
 * the preference keys and broadcast action that the registration service uses.
 */
package com.melvavik.demo.gcm;

import android.content.Context;
import android.preference.PreferenceManager;

public class GCMManager {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    public static final String REGISTRATION_TOKEN = REGISTRATION_COMPLETE;

    public static String getToken(Context context){
        // Returns an empty string until saveToken has stored a token.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(REGISTRATION_TOKEN, "");
    }

    public static void saveToken(Context context, String token){
        // commit writes synchronously, so a getToken call right after this sees the new token.
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString(REGISTRATION_TOKEN, token).commit();
    }
}
