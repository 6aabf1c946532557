/*
 * Connects the app to the catalogue. Construction forwards catalogue events to analytics, show
 * registers a shown callback and then runs the display on the main dispatcher, and loadCatalogue
 * hands a URL to the initializer.
 */
package pellevan.saykit.core

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import pellevan.shared.platform.CatalogueManager
import pellevan.saykit.SayKitSayCatalogShownCallback

class SayCatalogueAdapter internal constructor(
    internal val host: AppDependencies,
) {
    private val logger: SdkLogger get() = ServiceLocator.logger.value

    init {
        CatalogueEventBridge.setCallback { eventName, eventParams ->
            ServiceLocator.analytics.value.track(eventName, extra = eventParams)
        }
    }

    suspend fun show(placement: String, params: String?, callback: SayKitSayCatalogShownCallback?) {
        logger.debug("[SayCatalogueManager][show] placement=$placement, params=$params")

        // The shown callback is registered before the display starts, so a placement shown during
        // that call can still reach it.
        CatalogueManager.setShownCallback { shownPlacement ->
            callShownCallback(callback, shownPlacement)
        }
        withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) { ShowCatalogueLambda(this@SayCatalogueAdapter, placement, params).invoke(this) }
    }

    /**
     * Hands the listing page URL to the catalogue, which loads it once the SDK is initialized.
     */
    fun loadCatalogue(url: HttpUrl, disableCache: Boolean) {
        CatalogueInitializer(this, url, disableCache).run()
    }

    private fun callShownCallback(callback: SayKitSayCatalogShownCallback?, placement: String) {
        val message = "[SayCatalogueManager][callSayCatalogShownCallback] placement=$placement"
        logger.debug(message)
        // A null callback still gets the debug log, but nothing is launched; the notifier runs in
        // the app scope, not in the caller's coroutine.
        if (callback != null) {
            ServiceLocator.appScope.value.launch {
                SayCatalogShownNotifier(callback, placement, this@SayCatalogueAdapter, message).run()
            }
        }
    }
}
