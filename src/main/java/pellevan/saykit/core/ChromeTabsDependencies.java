package pellevan.saykit.core;

/**
 * What ChromeTabsLauncher reads from the app dependencies; the external browser is its fallback opener.
 */
public interface ChromeTabsDependencies {
    SdkLogger getLogger();
    ForwardingTimeProvider getScheduler();
    ErrorReporter getDispatchers();
    /**
     * The ExternalBrowser fallback opener is reached through this getter.
     */
    ExternalBrowser getSessionPrivacy();
}
