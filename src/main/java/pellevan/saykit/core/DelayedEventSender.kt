/*
 * Logs an event through the store's request sender after a five-second suspension, stamping it
 * with the current session id and the store's current date-time.
 */
package pellevan.saykit.core

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal object DelayedEventSender {
    suspend fun send(store: DataStore, jsonType: String, jsonName: String, jsonDump: String) {
        // If the calling coroutine is cancelled during this delay, the event is never logged.
        delay(5.seconds)
        store.getRequestSender().logEvent2(
            0, 0, 0, 0,
            jsonType,
            jsonName,
            jsonDump,
            null,
            session = ServiceLocator.sessionManager.value.sessionId,
            time = store.getCurrentDateTime().value,
            forceFlush = false,
            skipMapping = false,
        )
    }
}
