// Stand-in for the AppLovin MAX SDK (not served by any registry): the error a mediation adapter
// reports (the project's own adapter builds it).
package com.applovin.mediation.adapter;

import com.applovin.mediation.MaxError;

public class MaxAdapterError implements MaxError {
    private final int code;
    private final String message;

    public MaxAdapterError(int code, String message) {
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
        return "MaxAdapterError{code=" + code + ", message=" + message + "}";
    }
}
