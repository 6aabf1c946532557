// Stand-in for the Adjust attribution SDK (not served by any registry): the static calls the code
// makes. Tracked events and resume/pause calls are kept for tests to read; nothing is sent anywhere.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {
    private Adjust() {
    }

    // --- stand-in record ---
    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    /** "resume" and "pause", in the order they were called. */
    public static final List<String> lifecycle = Collections.synchronizedList(new ArrayList<>());

    /** Clears the record (for tests). */
    public static void reset() {
        trackedEvents.clear();
        lifecycle.clear();
    }

    // --- the calls the code makes ---
    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }

    public static void onResume() {
        lifecycle.add("resume");
    }

    public static void onPause() {
        lifecycle.add("pause");
    }

    /** Same form as the real one ("android" + version); the version is the stand-in's own. */
    public static String getSdkVersion() {
        return "android0.0.0-standin";
    }
}
