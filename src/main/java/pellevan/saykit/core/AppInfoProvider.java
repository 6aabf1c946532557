/*
 * Single-method contract for anything that can supply the current AppInfo.
 */
package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

public interface AppInfoProvider {
    AppInfo getAppInfo();
}
