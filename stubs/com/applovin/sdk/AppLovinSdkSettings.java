// Stand-in for the AppLovin MAX SDK (not served by any registry): the SDK settings. It keeps what
// the code sets for tests to read.
package com.applovin.sdk;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    // --- stand-in record ---
    public final Map<String, String> extraParameters = Collections.synchronizedMap(new LinkedHashMap<>());
    public volatile boolean verboseLogging;
    private volatile boolean creativeDebuggerEnabled;

    public AppLovinSdkSettings(Context context) {
    }

    // --- the calls the code makes ---
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    /** Getter and setter: the code assigns it as a Kotlin property (creativeDebuggerEnabled = true). */
    public boolean getCreativeDebuggerEnabled() {
        return creativeDebuggerEnabled;
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        creativeDebuggerEnabled = enabled;
    }

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }
}
