// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa;

public final class AuthDataHolder {
    private static final AuthDataHolder INSTANCE = new AuthDataHolder();

    public AuthData facebookAuthData;
    public AuthData googleAuthData;
    public AuthData twitterAuthData;
    public AuthData instagramAuthData;

    private AuthDataHolder() {
    }

    public static AuthDataHolder getInstance() {
        return INSTANCE;
    }
}
