// Stand-in for Google Play services GCM (com.google.android.gms.gcm, a push service not served by
// any registry here): records topic subscriptions per token in the app's SharedPreferences.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class GcmPubSub {
    private static GcmPubSub instance;
    private final SharedPreferences prefs;

    private GcmPubSub(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.gcm.pubsub", Context.MODE_PRIVATE);
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub(context.getApplicationContext());
        }
        return instance;
    }

    private Set<String> getSubscriptions(String registrationToken) {
        return new HashSet<>(prefs.getStringSet(registrationToken, new HashSet<>()));
    }

    /**
     * Only stores the topic in local preferences and ignores extras; Play services sends the
     * subscription to the GCM server as a blocking network call that can throw IOException.
     */
    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IllegalArgumentException("Invalid appInstanceToken: " + registrationToken);
        }
        if (topic == null || !topic.matches("/topics/[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        Set<String> topics = getSubscriptions(registrationToken);
        topics.add(topic);
        prefs.edit().putStringSet(registrationToken, topics).commit();
    }
}
