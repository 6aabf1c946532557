/*
 * Extends ActivityEvent with a single getter that returns an Android Activity.
 */
package pellevan.saykit.core;

import android.app.Activity;

public interface ActivityProviderBase extends ActivityEvent {
    Activity getActivity();
}
