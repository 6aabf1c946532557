package pellevan.saykit.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Handles an app-update popup click: logs it, then opens the store page for this package.
 */
public final class AppUpdateClickCollector implements FlowCollector {
    public AppUpdateClickCollector(AppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AppUpdateManager manager = this.manager;
        manager.delegate.getLogger().debug("[AppUpdateManager][clickUpdate]");
        // The final argument is a default-parameter bitmask, so only the event name and the two
        // booleans are passed explicitly.
        EventUtils.logEvent$default(manager.delegate.getEventTracker(), "sk_app_update_popup_click", false, false, null, null, 0, 0, 0, 0, null, null, null, 4094);
        String packageName = manager.delegate.getStoreInfo().delegate.getAppInfo().getPackageName();
        String marketUrl = StringConcat.concat("market://details?id=", packageName);
        String webUrl = StringConcat.concat("https://play.google.com/store/apps/details?id=", packageName);
        ComponentProviderWrapper storeManager = manager.delegate.getStoreManager();
        Object result;
        // Try the store app link first; fall back to the web page when it can't be opened.
        if (storeManager.delegate.getPrivacyInfo().openUrl(marketUrl)
                || (result = storeManager.delegate.getUrlLauncher().openUrl(webUrl, continuation)) != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = Unit.INSTANCE;
        }
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = Unit.INSTANCE;
        }
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }

    public final AppUpdateManager manager;
}
