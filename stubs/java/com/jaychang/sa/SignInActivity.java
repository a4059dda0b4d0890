// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Common part of the provider sign-in activities. No sign-in service exists here: the pending
 * request's callback is told onError and the activity closes. No user is made up.
 */
public abstract class SignInActivity extends Activity {
    protected static void start(Context context, Class<? extends SignInActivity> activity) {
        context.startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Returns the provider's pending request and clears it from AuthDataHolder. */
    protected abstract AuthData takeAuthData(AuthDataHolder holder);

    protected abstract String providerName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthData data = takeAuthData(AuthDataHolder.getInstance());
        if (data != null && data.callback != null) {
            data.callback.onError(new IllegalStateException(providerName() + " sign-in is not available: no sign-in service on this device"));
        }
        finish();
    }
}
