/*
 * Declares accessors for the logger, the device state settings and the device id manager.
 */
package pellevan.saykit.core;

import pellevan.shared.manager.DeviceIdManager;

public interface DeviceComponents {
    public SdkLogger getLog();

    public Settings2 getDeviceState();

    public DeviceIdManager getDeviceIdManager();
}
