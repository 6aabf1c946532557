/*
 * Groups six services: a logger, an event sink, JSON and URL factories for the support page, a JWT
 * encoder and a Chrome tabs launcher.
 */
package pellevan.saykit.core;

/**
 * What SupportPageOpener reads from the app dependencies.
 */
public interface DelegatingComponents {
    SdkLogger getLog();

    ForwardingTimeProvider getAnalytics();

    SupportPageJsonFactory getSupportPageJsonFactory();

    JwtEncoder getJwtEncoder();

    SupportPageUrlFactory getSupportPageUrlFactory();

    ChromeTabsLauncher getUrlOpener();
}
