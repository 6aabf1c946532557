/*
 * Declares accessors for the logger, scheduler, ads, progress, Chrome Tabs launcher and config
 * components.
 */
package pellevan.saykit.core;

public interface ServiceLocator2 {
    public SdkLogger getLog();

    public ForwardingTimeProvider getScheduler();

    public DelegatingComponents getAds();

    public LogProviderDelegate getProgress();

    public ChromeTabsLauncher getChromeTabsLauncher();

    public EmptyPlugin getConfig();
}
