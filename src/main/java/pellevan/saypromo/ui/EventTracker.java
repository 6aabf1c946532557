/*
 * Captures the device's OS name, SDK level, build ID and manufacturer-plus-model string once, at
 * construction. It exposes them as public fields, which PlacementRepository reads for debug URLs.
 * The Context is forwarded from the given holder.
 */
package pellevan.saypromo.ui;

import android.content.Context;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

import pellevan.saypromo.HttpClientHolder;
import pellevan.shared.util.StringKt;

public final class EventTracker implements DeviceInfo, DeviceName, ContextProvider {

    public final ContextProvider contextProvider;

    public final int sdkVersion;

    public final String deviceModel;

    public final String deviceId;

    public final String osName = "android";

    /**
     * The HttpClientHolder argument is stored as a ContextProvider, so it must implement that
     * interface.
     */
    public EventTracker(@NotNull HttpClientHolder contextProvider) {
        this.contextProvider = contextProvider;

        sdkVersion = Build.VERSION.SDK_INT;
        // The build ID is passed through trimOrNullIfBlank, and the result is stored in deviceId,
        // which becomes the os_build query value.
        deviceId = StringKt.trimOrNullIfBlank(Build.ID);

        // Manufacturer and model are joined with one space before trimming; for example, "Acme"
        // and "X1" give "Acme X1".
        deviceModel = StringKt.trimOrNullIfBlank(Build.MANUFACTURER + " " + Build.MODEL);
    }

    @NotNull
    @Override
    public Context getContext() {
        return contextProvider.getContext();
    }

    /**
     * Returns the manufacturer-plus-model string, not the build ID.
     */
    @Override
    public String getDeviceName() {
        return deviceModel;
    }
}
