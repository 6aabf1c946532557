// Stand-in for the Google User Messaging Platform consent SDK (not served by any registry): the
// entry points the code calls. Form loads succeed (on the main thread, after the call returns, as
// the real one answers) unless a test sets formLoadError; each load is counted. No network.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    // --- stand-in knobs and record ---
    /** When set, loadConsentForm fails with this error instead of loading a form. */
    public static volatile FormError formLoadError;
    public static volatile int formLoads;
    private static ConsentInformation consentInformation;

    /** Clears the knobs and the record, and forgets the consent information (for tests). */
    public static synchronized void reset() {
        formLoadError = null;
        formLoads = 0;
        consentInformation = null;
        ConsentForm.shown.clear();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // --- the calls the code makes ---
    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context,
                                       OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        formLoads++;
        FormError error = formLoadError;
        post(() -> {
            if (error != null) {
                failureListener.onConsentFormLoadFailure(error);
            } else {
                successListener.onConsentFormLoadSuccess(new ConsentForm());
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
