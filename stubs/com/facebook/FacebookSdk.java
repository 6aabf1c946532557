// Stand-in for the Facebook SDK core (not served by any registry): the static switches the code
// calls. It keeps what it is told (initialised, logging behaviours, debug flag) for tests to read;
// nothing is sent anywhere.
package com.facebook;

import android.content.Context;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    // --- stand-in record ---
    public static volatile Context initializedWith;
    public static volatile boolean fullyInitialized;
    public static volatile boolean debugEnabled;
    public static final Set<LoggingBehavior> loggingBehaviors =
            Collections.synchronizedSet(EnumSet.noneOf(LoggingBehavior.class));

    /** Clears the record (for tests). */
    public static void reset() {
        initializedWith = null;
        fullyInitialized = false;
        debugEnabled = false;
        loggingBehaviors.clear();
    }

    // --- the calls the code makes ---
    public static void sdkInitialize(Context context) {
        initializedWith = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isInitialized() {
        return initializedWith != null;
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    public static void removeLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.remove(behavior);
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
