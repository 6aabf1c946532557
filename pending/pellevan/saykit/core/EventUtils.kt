package pellevan.saykit.core

import kotlinx.coroutines.launch

object EventUtils {

    /**
     * Sends one event through the sender from the tracker's dependencies. A null userId falls back
     * to the device id, and a null sessionId falls back to the current date-time value.
     */
    fun logEvent(
        eventer: DataStore,
        name: String,
        isSystem: Boolean = false,
        isDebug: Boolean = false,
        userId: String? = null,
        sessionId: String? = null,
        intValue1: Int = 0,
        intValue2: Int = 0,
        intValue3: Int = 0,
        intValue4: Int = 0,
        stringValue1: String? = null,
        stringValue2: String? = null,
        stringValue3: String? = null,
    ) {
        val deps = eventer.deps
        deps.eventSender.send(
            intValue1 = intValue1,
            intValue2 = intValue2,
            intValue3 = intValue3,
            intValue4 = intValue4,
            name = name,
            stringValue1 = stringValue1,
            stringValue2 = stringValue2,
            stringValue3 = stringValue3,
            userId = userId ?: deps.deviceInfo.deviceId(),
            sessionId = sessionId ?: deps.currentDateTime.value,
            isSystem = isSystem,
            isDebug = isDebug,
        )
    }

    /**
     * Fire-and-forget variant. It returns before the event is sent, and the send runs on the
     * tracker's own coroutine scope.
     */
    fun logEventAsync(eventer: DataStore, name: String, stringValue1: String) {
        eventer.deps.coroutineScope.launch {
            logEvent(eventer, name, stringValue1 = stringValue1)
        }
    }
}
