/*
 * Declares the full set of platform services: coroutine contexts and scope, ID managers, app info,
 * clock, date formatter, device info, promo parser, Base64 codec, view factory and settings.
 * ServiceBundleView declares a subset of these getters with the same signatures, but the two
 * interfaces are not linked by inheritance, so an implementation must declare both to be usable as
 * either.
 */
package pellevan.saypromo.ui;

import kotlinx.coroutines.CoroutineScope;

import pellevan.shared.common.AppInfo;
import pellevan.shared.common.DateTimeFormatter;
import pellevan.shared.manager.AdvertisingIdManager;
import pellevan.shared.manager.DeviceIdManager;
import pellevan.shared.platform.CurrentDuration;

public interface ServiceBundle {

    CoroutineContexts getCoroutineContexts();

    CoroutineScope getScope();

    AdvertisingIdManager getAdvertisingIdManager();

    AppInfo getAppInfo();

    CurrentDuration getCurrentDuration();

    DateTimeFormatter getDateTimeFormatter();

    DeviceIdManager getDeviceIdManager();

    DeviceInfo getDeviceInfo();

    PromoParser getPromoParser();

    Base64Codec getBase64Codec();

    ViewFactory getViewFactory();

    AppSettings getAppSettings();
}
