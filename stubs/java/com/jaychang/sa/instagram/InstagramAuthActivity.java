// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa.instagram;

import android.content.Context;

import com.jaychang.sa.AuthData;
import com.jaychang.sa.AuthDataHolder;
import com.jaychang.sa.SignInActivity;

public class InstagramAuthActivity extends SignInActivity {
    public static void start(Context context) {
        start(context, InstagramAuthActivity.class);
    }

    @Override
    protected AuthData takeAuthData(AuthDataHolder holder) {
        AuthData data = holder.instagramAuthData;
        holder.instagramAuthData = null;
        return data;
    }

    @Override
    protected String providerName() {
        return "Instagram";
    }
}
