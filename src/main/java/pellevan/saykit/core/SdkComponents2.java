/*
 * Interface supplying the analytics, crash reporting, device id, logger and player id services.
 */
package pellevan.saykit.core;

public interface SdkComponents2 {
    ForwardingTimeProvider getAnalytics();

    ErrorReporter getCrashReporter();

    DeviceIdProvider getDevice();

    SdkLogger getLogger();

    PlayerIdManager getPlayer();
}
