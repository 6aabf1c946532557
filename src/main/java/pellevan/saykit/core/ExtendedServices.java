/*
 * Groups the logger, analytics, crash reporting, settings, time and install referrer sources for
 * components needing all of them.
 */
package pellevan.saykit.core;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface ExtendedServices {
    SdkLogger getLogger();
    ForwardingTimeProvider getAnalytics();
    ErrorReporter getCrashReporter();
    Settings2 getSettings();
    CurrentDuration getCurrentDuration();
    TimeDiffer getTimeDiffer();
    InstallReferrerSource getTimeSource();
}
