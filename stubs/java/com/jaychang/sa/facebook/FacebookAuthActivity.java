// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa.facebook;

import android.content.Context;

import com.jaychang.sa.AuthData;
import com.jaychang.sa.AuthDataHolder;
import com.jaychang.sa.SignInActivity;

public class FacebookAuthActivity extends SignInActivity {
    public static void start(Context context) {
        start(context, FacebookAuthActivity.class);
    }

    @Override
    protected AuthData takeAuthData(AuthDataHolder holder) {
        AuthData data = holder.facebookAuthData;
        holder.facebookAuthData = null;
        return data;
    }

    @Override
    protected String providerName() {
        return "Facebook";
    }
}
