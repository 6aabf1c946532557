/*
 * Interface supplying the app info, the SDK logger and the ExternalBrowser that getPrivacy
 * returns.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface AppContext {
    AppInfo getAppInfo();

    SdkLogger getLogger();

    ExternalBrowser getPrivacy();
}
