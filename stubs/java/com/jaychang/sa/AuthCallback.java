// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa;

public interface AuthCallback {
    void onSuccess(SocialUser socialUser);

    void onError(Throwable error);

    void onCancel();
}
