package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class RequestLiveUpdatesLambda(
    val interactor: LiveUpdatesInteractor,
    val request: LiveUpdatesRequest,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The mutex serializes requests with init, so state updates never overlap.
        interactor.mutex.withLock {
            // When disabled, no request is logged or sent.
            if (!interactor.enabled) {
                return@withLock
            }
            when (request) {
                is AppForegroundRequest -> {
                    interactor.deps.logger.log("[LiveUpdates][Interactor][request] kind=" + request.kind)
                }

                is InitRequest -> {
                    interactor.deps.logger.log("[LiveUpdates][Interactor][request] kind=" + request.kind)
                }

                is InterstitialLoadedRequest -> {
                    interactor.deps.logger.log(
                        "[LiveUpdates][Interactor][request] kind=" + request.kind + ", network=" +
                            request.network + ", cpm=" + request.cpm
                    )
                    // Remembered so later requests of any kind still report this interstitial.
                    interactor.lastInterstitial = LastInterstitial(request.network, request.cpm)
                }

                is TimerRequest -> {
                    interactor.deps.logger.log("[LiveUpdates][Interactor][request] kind=" + request.kind)
                }
            }
            // Every request carries the most recently loaded interstitial, if any.
            val last = interactor.lastInterstitial
            val interstitial = if (last != null) InterstitialPayload(last.network, last.cpm) else null
            val payload = LiveUpdatesPayload(request.kind, interstitial)
            // A null response leaves settings, hashes, timer and stored state unchanged.
            val response = interactor.deps.liveUpdatesApi.request(payload) ?: return@withLock
            // Settings, hashes and timer are applied before persisting so the saved state matches
            // the response.
            interactor.applySettings(response.settings)
            interactor.applyHashes(response.hashes)
            interactor.applyTimer(response.timer)
            interactor.persistState()
        }
    }
}
