/*
 * Implements ComponentProvider by forwarding both getters to the dependency object given at
 * construction, which must itself implement ComponentProvider.
 */
package pellevan.saykit.core;

public final class ComponentProviderWrapper implements ComponentProvider {
    public final ComponentProvider delegate;

    public ComponentProviderWrapper(AppDependencies dependencies) {
        this.delegate = dependencies;
    }

    @Override
    public final ExternalBrowser getPrivacyInfo() {
        return this.delegate.getPrivacyInfo();
    }

    @Override
    public final ChromeTabsLauncher getChromeTabsLauncher() {
        return this.delegate.getChromeTabsLauncher();
    }
}
