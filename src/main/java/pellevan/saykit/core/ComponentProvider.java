/*
 * Declares accessors for the privacy info browser and the Chrome Tabs launcher.
 */
package pellevan.saykit.core;

public interface ComponentProvider {
    public ExternalBrowser getPrivacyInfo();

    public ChromeTabsLauncher getChromeTabsLauncher();
}
