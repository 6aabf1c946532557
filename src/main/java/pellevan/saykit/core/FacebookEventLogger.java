/*
 * Sends app events through the Facebook AppEventsLogger and tags each event with a fixed version
 * parameter.
 */
package pellevan.saykit.core;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public final class FacebookEventLogger implements ContextHolder {
    public final ContextHolder context;
    public final AppEventsLogger logger;

    public FacebookEventLogger(AppDependencies context) {
        this.context = context;
        // Calls getContext(), which reads the context field, so this line must stay after the
        // assignment above.
        this.logger = AppEventsLogger.Companion.newLogger(getContext());
    }

    public void logEvent(String eventName, double amount, Bundle params) {
        // A null bundle is replaced so the version tag can still be added; a bundle passed in by
        // the caller is modified in place.
        if (params == null) {
            params = new Bundle();
        }
        // putString overwrites any version key the caller had already set.
        params.putString("version", "a2");
        logger.logEvent(eventName, amount, params);
    }

    @Override
    public Context getContext() {
        return context.getContext();
    }
}
