package pellevan.saykit.core;

/**
 * Supplies logger, analytics, ad metrics and profile data to metrics code.
 */
public interface MetricsServices {
    SdkLogger getLogger();
    ForwardingTimeProvider getAnalytics();
    AdMarker getMetrics();
    ProfileData getProfile();
}
