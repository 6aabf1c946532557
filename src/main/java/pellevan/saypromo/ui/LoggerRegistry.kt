package pellevan.saypromo.ui

import pellevan.saypromo.HttpClientHolder

/** The load job's debug events, sent through the placement repository. */
internal class LoggerRegistry(private val component: HttpClientHolder) {
    /**
     * A null extra is sent as an empty string.
     */
    fun logEvent(request: PlacementRequest, name: String, extra: String?) =
        component.placementRepository.sendDebugEvent(request, name, extra ?: "")
}
