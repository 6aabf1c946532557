// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): the
// registration calls the code makes. What it is given is kept in static fields for tests to read.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;

    // --- stand-in record ---
    public static volatile String appKey;
    public static volatile DTBAdNetworkInfo adNetworkInfo;
    public static volatile String[] mraidSupportedVersions;
    public static volatile MRAIDPolicy mraidPolicy;

    /** Clears the record (for tests). */
    public static synchronized void reset() {
        instance = null;
        appKey = null;
        adNetworkInfo = null;
        mraidSupportedVersions = null;
        mraidPolicy = null;
    }

    private AdRegistration() {
    }

    // --- the calls the code makes ---
    public static synchronized AdRegistration getInstance(String key, Context context) {
        appKey = key;
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        adNetworkInfo = info;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidSupportedVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }
}
