/*
 * Sends one live-updates request under the interactor's mutex and applies the reply. Nothing is
 * sent while live updates are disabled. For an interstitial load, its network and price are
 * recorded first so that the payload includes them. The reply is applied as ad config, then
 * commands, then config, and is saved only after all three.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class RequestLiveUpdatesLambda(
    val interactor: LiveUpdatesInteractor,
    val request: NamedBase,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val logger = ServiceLocator.logger.value
        interactor.mutex.withLock {
            if (!interactor.enabled) {
                return@withLock
            }
            when (request) {
                is InterstitialLoadType -> {
                    logger.debug(
                        "[LiveUpdates][Interactor][request] kind=" + request.name + ", network=" +
                            request.placement + ", cpm=" + request.price
                    )
                    // This overwrites the stored price, so a later request of another kind resends
                    // this load's placement and price.
                    interactor.price = Price(request.placement, request.price)
                }

                else -> {
                    logger.debug("[LiveUpdates][Interactor][request] kind=" + request.name)
                }
            }
            // Every request carries the most recently loaded interstitial, if any.
            val last = interactor.price
            val interstitial = if (last != null) PriceValue(last.currencyCode, last.amount) else null
            val payload = PriceInfo(request.name, interstitial)
            // A null reply ends the request with nothing applied or saved.
            val response = ServiceLocator.liveUpdatesRepository.value.fetchResponse(payload) ?: return@withLock
            interactor.applyAdConfig(response.adConfig)
            interactor.processCommands(response.commands)
            interactor.applyConfig(response.config)
            interactor.saveData()
        }
    }
}
