/*
 * Reacts to each emitted click by logging it, tracking an analytics event and sending the user to
 * the app's store listing. All services come from ServiceLocator, the emitted value is ignored,
 * and only the web fallback through the Chrome Tabs launcher can suspend.
 */
package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import pellevan.shared.common.AppInfo;

public final class AppUpdateClickCollector implements FlowCollector {
    public AppUpdateClickCollector(AppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ((SdkLogger) ServiceLocator.logger.getValue()).debug("[AppUpdateManager][clickUpdate]");
        ((ForwardingTimeProvider) ServiceLocator.analytics.getValue()).track("sk_app_update_popup_click");
        String packageName = ((AppInfo) ServiceLocator.appInfo.getValue()).getPackageName();
        String marketUrl = StringConcat.concat("market://details?id=", packageName);
        String webUrl = StringConcat.concat("https://play.google.com/store/apps/details?id=", packageName);
        Object result;
        // Try the store app link first; fall back to the web page when it can't be opened.
        if (((ExternalBrowser) ServiceLocator.externalBrowser.getValue()).openUrl(marketUrl)
                || (result = ((ChromeTabsLauncher) ServiceLocator.chromeTabsLauncher.getValue()).openUrl(webUrl, continuation)) != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            // Reached when the market link opened, which skips the web launch by short-circuit, or
            // when the web launch finished without suspending.
            result = Unit.INSTANCE;
        }
        // Returns the suspension marker when the web launch suspended, so the caller waits;
        // otherwise it returns Unit.
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }

    public final AppUpdateManager manager;
}
