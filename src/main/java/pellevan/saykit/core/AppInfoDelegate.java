/*
 * Supplies AppInfo by forwarding each request to the dependency object given to the constructor,
 * and keeps no state of its own.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public final class AppInfoDelegate implements AppInfoProvider {
    public final AppInfoProvider parent;

    public AppInfoDelegate(AppDependencies appInfoProvider) {
        this.parent = appInfoProvider;
    }

    @Override
    public AppInfo getAppInfo() {
        return this.parent.getAppInfo();
    }
}
