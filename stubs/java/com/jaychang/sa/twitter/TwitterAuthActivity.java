// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa.twitter;

import android.content.Context;

import com.jaychang.sa.AuthData;
import com.jaychang.sa.AuthDataHolder;
import com.jaychang.sa.SignInActivity;

public class TwitterAuthActivity extends SignInActivity {
    public static void start(Context context) {
        start(context, TwitterAuthActivity.class);
    }

    @Override
    protected AuthData takeAuthData(AuthDataHolder holder) {
        AuthData data = holder.twitterAuthData;
        holder.twitterAuthData = null;
        return data;
    }

    @Override
    protected String providerName() {
        return "Twitter";
    }
}
