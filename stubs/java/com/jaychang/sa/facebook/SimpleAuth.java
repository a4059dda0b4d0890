// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa.facebook;

import com.jaychang.sa.AuthCallback;
import com.jaychang.sa.AuthData;
import com.jaychang.sa.AuthDataHolder;
import com.jaychang.sa.Initializer;

import java.util.List;

public final class SimpleAuth {
    private SimpleAuth() {
    }

    public static void connectFacebook(List<String> scopes, AuthCallback listener) {
        AuthDataHolder.getInstance().facebookAuthData = new AuthData(scopes, listener);
        FacebookAuthActivity.start(Initializer.context);
    }
}
