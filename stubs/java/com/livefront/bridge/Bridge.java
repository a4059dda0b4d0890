// Stand-in for livefront Bridge (com.livefront.bridge, not served by any registry here): the
// handler writes a target's state into a Bundle that Bridge keeps in memory; only a UUID key goes
// into the system's outState.
package com.livefront.bridge;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class Bridge {
    private static final String KEY_UUID = "uuid_com.livefront.bridge";
    private static SavedStateHandler handler;
    private static final Map<String, Bundle> states = new HashMap<>();
    private static final Map<Object, String> uuids = new WeakHashMap<>();

    private Bridge() {
    }

    public static void initialize(Context context, SavedStateHandler savedStateHandler) {
        handler = savedStateHandler;
    }

    public static synchronized void saveInstanceState(Object target, Bundle outState) {
        String uuid = uuids.get(target);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            uuids.put(target, uuid);
        }
        Bundle state = new Bundle();
        handler.saveInstanceState(target, state);
        states.put(uuid, state);
        outState.putString(KEY_UUID, uuid);
    }

    public static synchronized void clear(Object target) {
        String uuid = uuids.remove(target);
        if (uuid != null) {
            states.remove(uuid);
        }
    }
}
