/*
 * Interface supplying the remote config access and the app info.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface AppInfoProvider2 {
    RemoteConfigAccess getRemoteConfig();

    AppInfo getAppInfo();
}
