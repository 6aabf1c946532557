package pellevan.saykit.core

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal object DelayedEventSender {
    suspend fun send(store: DataStore, jsonType: String, jsonName: String, jsonDump: String) {
        // Waits five seconds before logging. Cancelling the coroutine during this wait drops the
        // event.
        delay(5.seconds)
        with(store.deps) {
            getEventLogger().logEvent(
                0, 0, 0, 0,
                jsonType = jsonType,
                jsonName = jsonName,
                jsonDump = jsonDump,
                null,
                sessionId = getSessionService().sessionId,
                localTime = getCurrentDateTime().value,
                false,
                false,
            )
        }
    }
}
