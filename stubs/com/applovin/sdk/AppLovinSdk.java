// Stand-in for the AppLovin MAX SDK (not served by any registry): the SDK instance. One instance
// per SDK key; it keeps what it is given for tests to read. initializeSdk completes at once and
// tells the listener (on the main thread) with a configuration whose country code is the
// device's. No network.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.StandIn;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class AppLovinSdk {
    /** The stand-in's own version. */
    public static final String VERSION = "0.0.0-standin";

    private static final Map<String, AppLovinSdk> instances = new LinkedHashMap<>();

    // --- stand-in record ---
    public final String sdkKey;
    public final Context context;
    private final AppLovinSdkSettings settings;
    public volatile String mediationProvider;
    public volatile String userIdentifier;
    public volatile boolean initialized;
    public volatile int mediationDebuggerShows;

    /** The instance made for a key, or null (for tests). */
    public static synchronized AppLovinSdk instanceFor(String sdkKey) {
        return instances.get(sdkKey);
    }

    /** Forgets every instance (for tests). */
    public static synchronized void resetInstances() {
        instances.clear();
    }

    private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings, Context context) {
        this.sdkKey = sdkKey;
        this.settings = settings;
        this.context = context;
    }

    // --- the calls the code makes ---
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey, settings, context);
            instances.put(sdkKey, sdk);
        }
        StandIn.record("sdk instance " + sdkKey);
        return sdk;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public void setUserIdentifier(String id) {
        userIdentifier = id;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        StandIn.record("sdk initialize " + sdkKey);
        StandIn.post(() -> {
            initialized = true;
            String country = StandIn.countryCode != null ? StandIn.countryCode : Locale.getDefault().getCountry();
            StandIn.record("sdk initialized " + sdkKey);
            if (listener != null) listener.onSdkInitialized(() -> country);
        });
    }

    public void showMediationDebugger() {
        // This only counts the call, while the real SDK opens its mediation debugger screen.
        mediationDebuggerShows++;
        StandIn.record("sdk mediation debugger");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
