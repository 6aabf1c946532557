package pellevan.saykit.core;

/**
 * Supplies logger, analytics and settings to components that need them.
 */
public interface CoreServices {
    SdkLogger getLogger();
    ForwardingTimeProvider getAnalytics();
    Settings2 getSettings();
}
