/*
 * Read-only view of eight platform services: advertising and device ID managers, app info, clock,
 * date formatter, device info, view factory and settings. StateMachine implements it by forwarding
 * each getter to a wrapped instance.
 */
package pellevan.saypromo.ui;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.manager.AdvertisingIdManager;
import pellevan.shared.manager.DeviceIdManager;
import pellevan.shared.platform.CurrentDuration;

public interface ServiceBundleView {

    AdvertisingIdManager getAdvertisingIdManager();

    AppInfo getAppInfo();

    CurrentDuration getCurrentDuration();

    DateTimeFormatter getDateTimeFormatter();

    DeviceIdManager getDeviceIdManager();

    DeviceInfo getDeviceInfo();

    ViewFactory getViewFactory();

    AppSettings getAppSettings();
}
