package pellevan.saykit.core

import kotlinx.coroutines.launch

object EventUtils {

    /**
     * Sends one event through the request sender. session is the session the event belongs to (a
     * null one takes the current session id, renewed after a long pause) and time is when it
     * happened (a null one takes the current date-time value). isSystem marks the event important
     * (never evicted first) and isDebug sends the queue at once.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(
        eventer: ForwardingTimeProvider,
        name: String,
        isSystem: Boolean = false,
        isDebug: Boolean = false,
        session: String? = null,
        time: String? = null,
        intValue1: Int = 0,
        intValue2: Int = 0,
        intValue3: Int = 0,
        intValue4: Int = 0,
        stringValue1: String? = null,
        stringValue2: String? = null,
        stringValue3: String? = null,
    ) {
        ServiceLocator.requestSender.value.logEvent2(
            intValue1,
            intValue2,
            intValue3,
            intValue4,
            name,
            stringValue1,
            stringValue2,
            stringValue3,
            session = session ?: ServiceLocator.sessionManager.value.refreshSessionId(),
            time = time ?: ServiceLocator.currentDateTime.value.value,
            forceFlush = isDebug,
            skipMapping = isSystem,
        )
    }

    /**
     * The full form Java callers write out: mask marks which arguments the caller left at their
     * defaults, and every argument is passed anyway, so it is not read.
     */
    @JvmStatic
    fun logEvent(
        eventer: ForwardingTimeProvider,
        name: String,
        isSystem: Boolean,
        isDebug: Boolean,
        session: String?,
        time: String?,
        intValue1: Int,
        intValue2: Int,
        intValue3: Int,
        intValue4: Int,
        stringValue1: String?,
        stringValue2: String?,
        stringValue3: String?,
        mask: Int,
    ) = logEvent(
        eventer, name, isSystem, isDebug, session, time,
        intValue1, intValue2, intValue3, intValue4, stringValue1, stringValue2, stringValue3,
    )

    // The form the storage loader uses: info and details are the two texts
    fun logEvent(eventer: ForwardingTimeProvider, name: String, info: String?, details: String?) =
        logEvent(eventer, name, stringValue1 = info, stringValue2 = details)

    /**
     * Fire-and-forget variant. It returns before the event is sent, and the send runs on the
     * tracker's own coroutine scope.
     */
    fun logEventAsync(eventer: ForwardingTimeProvider, name: String, stringValue1: String) {
        ServiceLocator.appScope.value.launch {
            logEvent(eventer, name, stringValue1 = stringValue1)
        }
    }
}
