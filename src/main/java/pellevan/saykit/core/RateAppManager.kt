package pellevan.saykit.core

import kotlinx.coroutines.flow.MutableStateFlow
import pellevan.shared.util.throwIfCancel

/**
 * Requests an app review and logs whether it succeeded.
 */
class RateAppManager internal constructor(deps: AppDependencies) : ScopedComponents by deps {
    /**
     * Every component accessor forwards to delegate, which is the deps passed to the constructor.
     */
    val delegate: ScopedComponents = deps

    /**
     * Seeded once with the ready flag at construction time. Later changes to the flag are not
     * reflected here.
     */
    val stateFlow = MutableStateFlow((deps.remoteSettings as AppState).isRateAppPopupShown)

    /**
     * A thrown error is logged, sent as an sk_exception event and recorded, and only a
     * cancellation propagates. Only a ReviewSuccess result logs sk_info; other results are ignored
     * silently.
     */
    suspend fun requestRating() {
        val result = try {
            delegate.taskQueue.requestReview()
        } catch (e: Throwable) {
            e.throwIfCancel()
            delegate.logger.logThrowable("[RateAppManager] Error", e)
            EventUtils.logEvent(
                delegate.eventTracker,
                name = "sk_exception",
                stringValue1 = "[RateAppManager] Error",
                stringValue2 = e.message,
            )
            delegate.schedulers.recordException(e)
            return
        }
        if (result is ReviewSuccess) {
            delegate.logger.debug("[RateAppManager] Success")
            EventUtils.logEvent(
                delegate.eventTracker,
                name = "sk_info",
                stringValue1 = "[RateAppManager] Success",
            )
        }
    }
}
