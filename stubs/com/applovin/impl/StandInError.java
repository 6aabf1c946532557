// Stand-in for the AppLovin MAX SDK (not served by any registry): an error the stand-in reports
// (no fill when a test turns filling off, or showing an ad that is not ready).
package com.applovin.impl;

import com.applovin.mediation.adapter.MaxAdapterError;

public final class StandInError extends MaxAdapterError {
    public static final int NO_FILL = 204;
    public static final int FULLSCREEN_AD_NOT_READY = -24;

    public StandInError(int code, String message) {
        super(code, message);
    }
}
