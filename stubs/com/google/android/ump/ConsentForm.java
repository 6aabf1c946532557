// Stand-in for the Google User Messaging Platform consent SDK (not served by any registry): a
// loaded consent form. Showing it records the activity and dismisses it at once (on the main
// thread, with no error), as a user who closes the form would.
package com.google.android.ump;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConsentForm {
    // --- stand-in record ---
    /** The activity of each show, in order. */
    public static final List<Activity> shown = Collections.synchronizedList(new ArrayList<>());

    ConsentForm() {
    }

    /** Not called by the code yet; it is what OnConsentFormDismissedListener (implemented by the code) is for. */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        shown.add(activity);
        UserMessagingPlatform.post(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
