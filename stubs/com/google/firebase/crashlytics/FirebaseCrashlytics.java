// Stand-in for the Firebase Crashlytics SDK (not served by any registry). Log lines, recorded
// exceptions, custom keys and the user id are kept in static fields for tests to read; nothing is
// sent anywhere.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    // --- stand-in record ---
    public static final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    public static final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());
    public static final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    public static volatile String userId;

    /** Clears the record (for tests). */
    public static void reset() {
        logs.clear();
        exceptions.clear();
        customKeys.clear();
        userId = null;
    }

    // --- the calls the code makes ---
    public void log(String message) {
        logs.add(message);
    }

    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setUserId(String id) {
        userId = id;
    }
}
