/*
 * Same shape as ActivityProvider2: the constructor's Activity is stored once, exposed as a final
 * field and returned by getActivity.
 */
package pellevan.saykit.core;

import android.app.Activity;

public final class ActivityProviderImplB implements ActivityProviderBase {
    public final Activity activity;

    public ActivityProviderImplB(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }
}
