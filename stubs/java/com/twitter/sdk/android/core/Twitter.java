// Stand-in for twitter-core (com.twitter.sdk.android.core), a sign-in service not served by any registry here.
package com.twitter.sdk.android.core;

public final class Twitter {
    public static TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
