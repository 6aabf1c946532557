/*
 * Wraps a ServiceBundleView and forwards each of its eight getters unchanged to the wrapped
 * provider, with no state of its own. PlacementRepository reads the public provider field
 * directly, which gives the same objects as calling these getters.
 */
package pellevan.saypromo.ui;

import org.jetbrains.annotations.NotNull;

import pellevan.saypromo.HttpClientHolder;
import pellevan.shared.common.AppInfo;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.manager.AdvertisingIdManager;
import pellevan.shared.manager.DeviceIdManager;
import pellevan.shared.platform.CurrentDuration;

public final class StateMachine implements ServiceBundleView {

    /**
     * The object every getter delegates to; it is set once and never replaced.
     */
    public final ServiceBundleView provider;

    /**
     * The HttpClientHolder is stored as a ServiceBundleView, so it must implement that interface.
     */
    public StateMachine(@NotNull HttpClientHolder provider) {
        this.provider = provider;
    }

    @NotNull
    @Override
    public AdvertisingIdManager getAdvertisingIdManager() {
        return provider.getAdvertisingIdManager();
    }

    @NotNull
    @Override
    public AppInfo getAppInfo() {
        return provider.getAppInfo();
    }

    @NotNull
    @Override
    public CurrentDuration getCurrentDuration() {
        return provider.getCurrentDuration();
    }

    @NotNull
    @Override
    public DateTimeFormatter getDateTimeFormatter() {
        return provider.getDateTimeFormatter();
    }

    @NotNull
    @Override
    public DeviceIdManager getDeviceIdManager() {
        return provider.getDeviceIdManager();
    }

    @NotNull
    @Override
    public DeviceInfo getDeviceInfo() {
        return provider.getDeviceInfo();
    }

    @NotNull
    @Override
    public ViewFactory getViewFactory() {
        return provider.getViewFactory();
    }

    @NotNull
    @Override
    public AppSettings getAppSettings() {
        return provider.getAppSettings();
    }
}
