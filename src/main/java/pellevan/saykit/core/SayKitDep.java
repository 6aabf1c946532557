/*
 * Bundles the logger, settings, current duration, install referrer source, TimeDiffer, event sink
 * and crash reporter into one dependency view.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

/**
 * What InstallReferrerHandler reads from the app dependencies.
 */
public interface SayKitDep {
    SdkLogger getLogger();
    AppState getSettings();
    CurrentDuration getCurrentDuration();
    InstallReferrerSource getTimeSource();
    TimeDiffer getTimeDiffer();
    ForwardingTimeProvider getAnalytics();
    ErrorReporter getCrashReporter();
}
