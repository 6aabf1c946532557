package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Requests an app review and logs whether it succeeded.
 */
class RateAppManager(deps: AppDependencies) : ScopedComponents {
    /**
     * Every component accessor forwards to delegate, which is the deps passed to the constructor.
     */
    override val logger: SdkLogger
        get() = delegate.logger

    override val eventTracker: DataStore
        get() = delegate.eventTracker

    override val schedulers: ErrorReporter
        get() = delegate.schedulers

    override val storage: Settings2
        get() = delegate.storage

    override val taskQueue: ReviewRequester
        get() = delegate.taskQueue

    override val mainScope: CoroutineScope
        get() = delegate.mainScope

    val delegate: ScopedComponents

    /**
     * Seeded once with the ready flag at construction time. Later changes to the flag are not
     * reflected here.
     */
    val stateFlow = MutableStateFlow((deps.storage as AppState).isReady)

    init {
        delegate = deps
    }

    /**
     * A thrown error is logged, sent as an sk_exception event and recorded, and nothing
     * propagates. Only a ReviewRequestSuccess result logs sk_info; other results are ignored
     * silently.
     */
    suspend fun requestRating() {
        val result = try {
            delegate.taskQueue.requestReview()
        } catch (e: Throwable) {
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
        if (result is ReviewRequestSuccess) {
            delegate.logger.debug("[RateAppManager] Success")
            EventUtils.logEvent(
                delegate.eventTracker,
                name = "sk_info",
                stringValue1 = "[RateAppManager] Success",
            )
        }
    }
}
