// Stand-in for the AppLovin MAX SDK (not served by any registry): the privacy setting the code
// passes on. The last value given is kept for tests to read (null before any call).
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.StandIn;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    // --- stand-in record ---
    public static volatile Boolean hasUserConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
        StandIn.record("privacy hasUserConsent " + consent);
    }
}
