package pellevan.saykit.core;

/**
 * Access to analytics, crash reporting, device, logging and player ids.
 */
public interface SdkComponents2 {
    AnalyticsReporter getAnalytics();

    CrashReporter getCrashReporter();

    DeviceInfo getDevice();

    Logger getLogger();

    PlayerIdManager getPlayer();
}
