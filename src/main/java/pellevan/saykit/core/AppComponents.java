/*
 * Declares getters that hand out shared SDK services such as the file store, app info, logger and
 * tracker.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface AppComponents {
    GeoInfo getGeoInfo();
    FileStore getFiles();
    AppInfo getAppInfo();
    ErrorReporter getHttpClient();
    SdkLogger getLogger();
    ForwardingTimeProvider getTracker();
}
