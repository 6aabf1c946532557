// Stand-in for the AppLovin MAX SDK (not served by any registry): an error the stand-in reports
// (no fill when a test turns filling off, or showing an ad that is not ready).
package com.applovin.impl;

import com.applovin.mediation.MaxError;

public final class StandInError implements MaxError {
    public static final int NO_FILL = 204;
    public static final int FULLSCREEN_AD_NOT_READY = -24;

    private final int code;
    private final String message;

    public StandInError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getAdLoadFailureInfo() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
