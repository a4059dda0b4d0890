// Stand-in for twitter-core (com.twitter.sdk.android.core), a sign-in service not served by any registry here.
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Builder collects the application context and auth config; the library's other settings are
 * absent.
 */
public class TwitterConfig {
    public final Context context;
    public final TwitterAuthConfig twitterAuthConfig;

    TwitterConfig(Context context, TwitterAuthConfig authConfig) {
        this.context = context;
        this.twitterAuthConfig = authConfig;
    }

    public static class Builder {
        private final Context context;
        private TwitterAuthConfig authConfig;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(context, authConfig);
        }
    }
}
