/*
 * Turns one analytics event into a JSON record of device, session, economy and playing-time fields
 * and persists it to the endpoint queue. The record is flagged important when skipMapping is set
 * or the event matches a known name or prefix. forceFlush sends pending events at once.
 */
package pellevan.saykit.core

import by.pellevan.EventType
import com.google.gson.JsonObject
import pellevan.saykit.core.EventWrapper as EventNames

class RequestSender internal constructor(
    private val services: AppDependencies,
) {
    fun logEvent2(
        param1: Int,
        param2: Int,
        param3: Int,
        param4: Int,
        event: String,
        extra: String?,
        extra2: String?,
        tag: String?,
        session: String,
        time: String,
        forceFlush: Boolean,
        skipMapping: Boolean
    ) {
        val json = JsonObject().apply {
            addProperty("device_id", services.deviceIdProvider.deviceId)
            addProperty("device_name", services.deviceInfo.deviceName)
            addProperty("device_os", services.deviceInfo.osName)
            addProperty("idfa", services.advertisingIdLoader.advertisingId)
            addProperty("saykit", 2024043000)

            // 9 is reserved for the app exit event, so the counter skips it
            val counter = services.counter
            // For example, a count of 3 yields 4, while a count of 8 jumps to 10. The app exit
            // event never advances the shared counter.
            val sequence = if (event == "sk_app_exit") {
                9
            } else {
                // Locking on the counter keeps concurrent calls from reading the same count and
                // emitting duplicate sequences.
                synchronized(counter) {
                    val next = if (counter.count == 8) 10 else counter.count + 1
                    counter.count = next
                    next
                }
            }
            addProperty("sequence", sequence)
            addProperty("session", session)
            addProperty("time", time)
            // An override of 0 or more wins. A negative override falls back to the remote segment.
            val segment = SayKitManager.config.overrideAnalyticSegment.takeIf { it >= 0 }
                ?: RemoteConfigManager.currentConfig.runtime.segment
            // Version 1.2 with segment 3 becomes "1.2.3". With segment 0 it stays "1.2".
            val version = if (segment > 0) "${services.appInfo.version.name}.${segment}" else services.appInfo.version.name
            addProperty("version", version)
            addProperty("event", event)
            // Negative params are clamped, so -5 is sent as 0.
            addProperty("param1", maxOf(param1, 0))
            addProperty("param2", maxOf(param2, 0))
            addProperty("param3", maxOf(param3, 0))
            addProperty("param4", maxOf(param4, 0))
            addProperty("extra", extra ?: "")
            addProperty("extra2", extra2 ?: "")
            addProperty("tag", tag ?: "")
            // The cast requires settings2 to be an AppState, or it throws ClassCastException.
            addProperty("hcurrency", (services.settings2 as AppState).hCurrency)
            addProperty("scurrency", (services.settings2 as AppState).sCurrency)
            addProperty("level", (services.settings2 as AppState).level)
            // Reading the playing time flushes it, and the tracker keeps the total in whole seconds
            // under SAYKIT_PLAYING_TIME.
            (ServiceLocator.playingTimeTracker.value as PlayingTimeTracker).getPlayingTime()
            // Must run after getPlayingTime so the stored total includes the just-flushed time.
            addProperty("ptime", LocalPrefsCache.getInt("SAYKIT_PLAYING_TIME"))
            Storage.playerId?.let { addProperty("player_id", it) }
        }

        val message = json.toString()

        services.logger.debug("[EventsQueue] event=$event, json=$message")
        val important = skipMapping ||
            EventNames.eventNames.contains(event) ||
            EventNames.prefixes.any { event.startsWith(it) }
        val queue = (ServiceLocator.endpointProvider.value as SayEndpointHolder).endpoint
        queue.persistEvent(message, EventType.DEFAULT, important)
        if (forceFlush) {
            queue.flushPending()
        }
    }
}
