// Stand-in for the Google User Messaging Platform consent SDK (not served by any registry): the
// consent information. Updates succeed (on the main thread, after the call returns) unless a test
// sets updateError; resets and update requests are counted for tests. No network.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    // --- stand-in knobs and record ---
    /** When set, requestConsentInfoUpdate fails with this error. */
    public volatile FormError updateError;
    public volatile int resets;
    public volatile int updateRequests;

    ConsentInformation() {
    }

    // --- the calls the code makes ---
    public void reset() {
        // This only counts the call, while the real reset clears the stored consent state.
        resets++;
    }

    public void requestConsentInfoUpdate(Activity activity,
                                         ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        updateRequests++;
        FormError error = updateError;
        UserMessagingPlatform.post(() -> {
            if (error != null) {
                failureListener.onConsentInfoUpdateFailure(error);
            } else {
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
