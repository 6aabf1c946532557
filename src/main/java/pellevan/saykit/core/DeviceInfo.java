/*
 * Captures a display device name and the OS name once, from SystemInfo, when the object is
 * constructed.
 */
package pellevan.saykit.core;

import kotlin.text.StringsKt;

import pellevan.shared.platform.SystemInfo;

public final class DeviceInfo implements SystemInfoProvider {
    public final String deviceName;
    public final String osName;
    public final SystemInfoProvider systemInfoSource;

    public DeviceInfo(AppDependencies systemInfoSource) {
        this.systemInfoSource = systemInfoSource;
        SystemInfo.Device dev = getSystemInfo().getDevice();
        // Joins manufacturer and model with a space and then trims, so manufacturer "Maker" with
        // an empty model gives "Maker" instead of "Maker ".
        this.deviceName = StringsKt.trim(dev.getManufacturer() + " " + dev.getModel()).toString();
        this.osName = dev.getOs();
    }

    @Override
    public SystemInfo getSystemInfo() {
        return systemInfoSource.getSystemInfo();
    }
}
