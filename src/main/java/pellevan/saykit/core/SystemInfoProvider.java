/*
 * Single-method contract for obtaining SystemInfo, which DeviceInfo reads for its device fields.
 */
package pellevan.saykit.core;

import pellevan.shared.platform.SystemInfo;

public interface SystemInfoProvider {
    SystemInfo getSystemInfo();
}
