// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa.google;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaychang.sa.AuthData;
import com.jaychang.sa.AuthDataHolder;
import com.jaychang.sa.SignInActivity;

public class GoogleAuthActivity extends SignInActivity {
    public static void start(Context context) {
        start(context, GoogleAuthActivity.class);
    }

    /** Asks the next connect to sign out first; the flag is kept in SharedPreferences. */
    public static void setGoogleDisconnectRequested(Context context, boolean requested) {
        prefs(context).edit().putBoolean("disconnect", requested).apply();
    }

    /** Asks the next connect to revoke the granted scopes first. */
    public static void setGoogleRevokeRequested(Context context, boolean requested) {
        prefs(context).edit().putBoolean("revoke", requested).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.jaychang.sa.google", Context.MODE_PRIVATE);
    }

    @Override
    protected AuthData takeAuthData(AuthDataHolder holder) {
        // With no session there is nothing to sign out of or revoke: pending requests are done.
        prefs(this).edit().clear().apply();
        AuthData data = holder.googleAuthData;
        holder.googleAuthData = null;
        return data;
    }

    @Override
    protected String providerName() {
        return "Google";
    }
}
