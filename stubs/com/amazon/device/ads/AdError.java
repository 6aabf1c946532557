// Stand-in for the Amazon Publisher Services (APS) SDK (not served by any registry): a bid error;
// only built when a test asks the stand-in to fail (DTBAdRequest.failWith).
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode {
        NO_FILL,
        NETWORK_ERROR
    }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
