// Stand-in for the Firebase Analytics SDK (not served by any registry). Logged events, user
// properties and the user id are kept in static fields for tests to read; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import kotlin.Pair;

public final class FirebaseAnalytics {
    static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    // --- stand-in record ---
    /** Each logged event: name and a copy of its parameters (null when none were given). */
    public static final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());
    public static final Map<String, String> userProperties = Collections.synchronizedMap(new LinkedHashMap<>());
    public static volatile String userId;
    /** This installation's id, as the service hands it out. */
    public static final String appInstanceId = UUID.randomUUID().toString().replace("-", "");

    /** Clears the record (for tests). */
    public static void reset() {
        events.clear();
        userProperties.clear();
        userId = null;
    }

    // --- the calls the code makes ---
    public void logEvent(String name, Bundle params) {
        // Any name is kept here, while the real one drops events with invalid or reserved names.
        events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }
}
