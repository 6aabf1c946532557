package pellevan.saykit.core

import kotlinx.coroutines.launch

/**
 * The SDK's event sink: every analytics event goes through [track] onto the event queue.
 */
class ForwardingTimeProvider internal constructor(internal val deps: AppDependencies) {
    /**
     * JvmOverloads gives Java callers the same defaults: unset numbers send 0, unset texts null.
     */
    @JvmOverloads
    fun track(
        name: String,
        param1: Int = 0,
        param2: Int = 0,
        param3: Int = 0,
        param4: Int = 0,
        extra: String? = null,
        extra2: String? = null,
        tag: String? = null,
    ) {
        EventUtils.logEvent(this, name, intValue1 = param1, intValue2 = param2, intValue3 = param3, intValue4 = param4,
            stringValue1 = extra, stringValue2 = extra2, stringValue3 = tag)
    }

    fun logEvent(event: SayKitEvent) {
        // Only the name and two texts of the event are sent; every number goes as 0.
        track(event.name, extra = event.extra, extra2 = event.extra2)
    }

    /**
     * Returns before the event is sent; the send runs on the SDK scope.
     */
    fun logEventAsync(event: SayKitEvent) {
        // Runs on the app scope, so the send outlives the caller's coroutine and is not cancelled
        // with it.
        ServiceLocator.appScope.value.launch { logEvent(event) }
    }
}
