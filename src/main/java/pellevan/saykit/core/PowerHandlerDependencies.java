package pellevan.saykit.core;

import android.content.Context;

/**
 * What PowerStateHandler reads from the app dependencies.
 */
public interface PowerHandlerDependencies {
    Context getContext();
    /**
     * The handler gets three separate outlets: getLog for local lines, getAnalytics for events and
     * getCrashReporter for reports.
     */
    SdkLogger getLog();
    ForwardingTimeProvider getAnalytics();
    ErrorReporter getCrashReporter();
}
