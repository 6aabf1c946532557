/*
 * Interface with one accessor that returns the platform SystemInfo.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.SystemInfo;

public interface SystemInfoProvider2 {
    SystemInfo getSystemInfo();
}
