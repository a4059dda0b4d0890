// Stand-in for twitter-core (com.twitter.sdk.android.core), a sign-in service not served by any registry here.
package com.twitter.sdk.android.core;

/** Holds the signed-in session; with no sign-in service here, none is ever set. */
public class SessionManager {
    public Object activeSession;

    public void clearActiveSession() {
        activeSession = null;
    }
}
