/*
 * Resolves a device id once, during construction, and keeps it in deviceId. An id already held by
 * Storage takes priority and is pushed into DeviceIdManager. Otherwise the manager's value is used
 * and written into the device state as the user id. The logger, device state and manager all come
 * from the AppDependencies passed in.
 */
package pellevan.saykit.core;

import pellevan.shared.manager.DeviceIdManager;

public final class DeviceIdProvider implements DeviceComponents {
    public final String deviceId;
    public final DeviceComponents components;

    public DeviceIdProvider(AppDependencies components) {
        this.components = components;
        // Must come after components is assigned, because loadDeviceId reaches the logger, state
        // and manager through that field.
        this.deviceId = loadDeviceId();
    }

    public final String loadDeviceId() {
        // A device id already kept in settings wins over the one from DeviceIdManager
        String currentDeviceId;
        // Reads the stored id while holding the Storage singleton's lock, so the read does not
        // interleave with other code that locks Storage.
        synchronized (Storage.INSTANCE) {
            currentDeviceId = Storage.INSTANCE.getIdfv();
        }
        String deviceIdToReturn;

        if (currentDeviceId == null) {
            String deviceId = getDeviceIdManager().getValue();
            getLog().debug("[DeviceId] deviceId=" + deviceId);
            ((AppState) getDeviceState()).setUserId(deviceId);
            deviceIdToReturn = deviceId;
        } else {
            getLog().debug("[DeviceId] currentDeviceId=" + currentDeviceId);
            // Aligns the manager with the stored id, so both report the same value afterwards.
            getDeviceIdManager().setValue(currentDeviceId);
            deviceIdToReturn = currentDeviceId;
        }

        return deviceIdToReturn;
    }

    @Override
    public SdkLogger getLog() {
        return components.getLog();
    }

    @Override
    public Settings2 getDeviceState() {
        return components.getDeviceState();
    }

    @Override
    public DeviceIdManager getDeviceIdManager() {
        return components.getDeviceIdManager();
    }
}
