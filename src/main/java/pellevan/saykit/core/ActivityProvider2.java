/*
 * Keeps the Activity passed to the constructor in a public final field and returns that same
 * reference from getActivity.
 */
package pellevan.saykit.core;

import android.app.Activity;

public final class ActivityProvider2 implements ActivityProviderBase {
    public final Activity activity;

    public ActivityProvider2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
