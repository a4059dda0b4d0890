package com.melvavik.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Twitter sign-in details kept in the "TwitterPreferences" file beside the token and secret.
 */
public class TwitterUtils {

    public static final String PREFS = "TwitterPreferences";
    public static final String KEY_TOKEN = "twitter_token";
    public static final String KEY_TOKEN_SECRET = "twitter_token_secret";
    public static final String KEY_NAME = "twitter_name";

    /**
     * The screen name saved with this token pair, or "" when not signed in or the pair is not the
     * saved one.
     */
    public static String getName(Context context, String token, String tokenSecret) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(token) || !token.equals(prefs.getString(KEY_TOKEN, ""))
                || !TextUtils.equals(tokenSecret, prefs.getString(KEY_TOKEN_SECRET, ""))) {
            return "";
        }
        return prefs.getString(KEY_NAME, "");
    }
}
