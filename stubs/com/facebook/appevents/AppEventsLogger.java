// Stand-in for the Facebook SDK app-events logger (not served by any registry). Every logged event
// is kept in a static list (name, value to sum or null, parameters) for tests to read; flush only
// counts. Nothing is sent anywhere.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;

public class AppEventsLogger {
    // --- stand-in record ---
    /** Each logged event: name, valueToSum (null when none was given), a copy of the parameters. */
    public static final List<Triple<String, Double, Bundle>> events = Collections.synchronizedList(new ArrayList<>());
    public static volatile int flushes;

    /** Clears the record (for tests). */
    public static void reset() {
        events.clear();
        flushes = 0;
    }

    /** The real class is Kotlin; the code reaches its companion object from Java as {@code AppEventsLogger.Companion.newLogger(context)}. */
    public static final Factory Companion = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public AppEventsLogger newLogger(Context context) {
            return new AppEventsLogger();
        }
    }

    private AppEventsLogger() {
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new Triple<>(eventName, null, parameters == null ? null : new Bundle(parameters)));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(new Triple<>(eventName, valueToSum, parameters == null ? null : new Bundle(parameters)));
    }

    public void flush() {
        flushes++;
    }
}
