package pellevan.saykit.core

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pellevan.saykit.SayKitSayCatalogShownCallback

internal class SayCatalogueAdapter(
    host: AppDependencies,
) : ServiceComponents by host {
    init {
        // Forwards every catalogue event to the event sink, for the lifetime of this adapter.
        catalogueBridge.setCallback { eventName, eventParams ->
            eventSink.logEvent(eventName, message = eventParams)
        }
    }

    suspend fun show(placement: String, params: String, callback: SayKitSayCatalogShownCallback?) {
        logger.debug("[SayCatalogueManager][show] placement=$placement, params=$params")

        // Replaced on every show, so only the latest caller's callback is notified.
        catalogueBridge.setShownCallback { shownPlacement ->
            callShownCallback(callback, shownPlacement)
        }
        // Showing the catalogue runs on the main dispatcher.
        withContext(coroutineContexts.main) { ShowCatalogueLambda(this@SayCatalogueAdapter, placement, params).invoke() }
    }

    private fun callShownCallback(callback: SayKitSayCatalogShownCallback?, placement: String?) {
        val message = "[SayCatalogueManager][callSayCatalogShownCallback] placement=$placement"
        logger.debug(message)
        // A null callback still gets the debug log but nothing is launched.
        if (callback != null) {
            // Launched on the shared scope so the bridge callback never blocks.
            coroutineScope.launch {
                CallShownCallbackLambda(callback, placement, this@SayCatalogueAdapter, message).invoke()
            }
        }
    }
}
