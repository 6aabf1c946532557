/*
 * Interface giving a component its logger, error reporter, event tracker and
 * UncaughtExceptionHooks through four getters.
 */
package pellevan.saykit.core;

public interface ConfigComponents {
    SdkLogger getLogger();
    ErrorReporter getSchedulers();
    ForwardingTimeProvider getEventTracker();
    UncaughtExceptionHooks getBannerAds();
}
