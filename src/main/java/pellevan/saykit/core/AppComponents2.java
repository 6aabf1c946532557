/*
 * Adds logger, scheduler, dispatchers and privacy-info accessors on top of the Chrome Tabs
 * dependencies.
 */
package pellevan.saykit.core;

public interface AppComponents2 extends ChromeTabsDependencies {
    public SdkLogger getLog();

    public ForwardingTimeProvider getScheduler();

    public ErrorReporter getDispatchers();

    public ExternalBrowser getPrivacyInfo();
}
