// Stand-in for the AppLovin MAX SDK (not served by any registry): the stand-in's own knobs and
// record, shared by its classes. Tests read `events` (one line per call the code made and per
// answer given) and may set the knobs; reset() puts everything back.
package com.applovin.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandIn {
    private StandIn() {
    }

    /** The network name the stand-in's own fills carry. */
    public static final String NETWORK_NAME = "StandIn";

    // --- knobs ---
    /** false: every ad load fails with a no-fill error (code 204) instead of filling. */
    public static volatile boolean fill = true;
    /** The revenue each filled ad reports (no ad server here, so 0 unless a test sets it). */
    public static volatile double revenue = 0.0;
    /** The country code of the SDK configuration; null: the device locale's country. */
    public static volatile String countryCode;

    // --- record ---
    /** One line per call and per answer, e.g. "interstitial load unit-1", "interstitial loaded unit-1". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void record(String event) {
        events.add(event);
    }

    /** Puts the knobs back and clears the record (for tests). */
    public static void reset() {
        fill = true;
        revenue = 0.0;
        countryCode = null;
        events.clear();
    }

    /** Answers arrive on the main thread after the call returns, as with the real SDK. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
