// Stand-in for jaychang SimpleAuth (com.jaychang.sa; the pieces not in the tree), a sign-in service not served by any registry here.
package com.jaychang.sa;

import java.util.List;

/** A pending connect request: the scopes asked for and who is told the outcome. */
public class AuthData {
    public final List<String> scopes;
    public final AuthCallback callback;

    public AuthData(List<String> scopes, AuthCallback callback) {
        this.scopes = scopes;
        this.callback = callback;
    }
}
