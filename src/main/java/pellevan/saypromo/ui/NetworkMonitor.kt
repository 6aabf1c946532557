package pellevan.saypromo.ui

import okhttp3.HttpUrl
import pellevan.saypromo.HttpClientHolder

/**
 * Sends tracking urls through the request queue, and debug events through the placement
 * repository.
 */
internal class NetworkMonitor(private val component: HttpClientHolder) : Network {
    /**
     * Only queued here; the request itself runs later.
     */
    override fun send(url: HttpUrl) = component.requestQueue.enqueue(url)

    /**
     * A null extra goes out as an empty string, as in LoggerRegistry.
     */
    override fun sendEvent(request: PlacementRequest, name: String, extra: String?) =
        component.placementRepository.sendDebugEvent(request, name, extra ?: "")
}
