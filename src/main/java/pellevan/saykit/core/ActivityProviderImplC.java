/*
 * Stores one Activity at construction, and getActivity returns that same reference without
 * checking it for null.
 */
package pellevan.saykit.core;

import android.app.Activity;

public final class ActivityProviderImplC implements ActivityProviderBase {
    public final Activity activity;

    public ActivityProviderImplC(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
