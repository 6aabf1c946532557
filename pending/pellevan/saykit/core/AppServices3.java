package pellevan.saykit.core;

import pellevan.shared.common.AppInfo;

/**
 * Narrow dependency view; getter names are kept as they stand.
 */
public interface AppServices3 {
    PlayerIdManager getStorage();
    DeviceInfo getTimers();
    EmptyPlaceholder getClock();
    Analytics getAnalytics();
    AdvertisingIdLoader getBilling();
    LifecycleTracker getLifecycle();
    PlayingTimeTracker getSessionTracker();
    Settings2 getRemoteSettings();
    MediationComponent getMediationComponent();
    NetworkManager getNetworkManager();
    AdsComponent getAdsComponent();
    RemoteConfigAccess getScopes();
    AppInfo getAppInfo();
    SdkLogger getLogger();
}
