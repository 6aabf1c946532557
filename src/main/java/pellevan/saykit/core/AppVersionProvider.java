/*
 * Wraps the app dependencies to forward remote config and app info lookups. It also builds a
 * version name that carries the current remote config segment.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public final class AppVersionProvider implements AppInfoProvider2 {
    public final AppInfoProvider2 delegate;

    /* Appends the remote config segment to the app version name when it is set. */
    public final String getVersionName() {
        // The segment comes from the global current config, not from the delegate's
        // RemoteConfigAccess. For example, name 1.4 with segment 2 gives 1.4.2, and segment 0
        // gives plain 1.4.
        int segment = RemoteConfigManager.currentConfig.getRuntime().getSegment();
        if (segment == 0) {
            return this.delegate.getAppInfo().getVersion().getName();
        }
        return this.delegate.getAppInfo().getVersion().getName() + '.' + segment;
    }

    public AppVersionProvider(AppDependencies appDependencies) {
        this.delegate = appDependencies;
    }

    @Override
    public final RemoteConfigAccess getRemoteConfig() {
        return this.delegate.getRemoteConfig();
    }

    @Override
    public final AppInfo getAppInfo() {
        return this.delegate.getAppInfo();
    }
}
