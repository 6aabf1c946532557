package pellevan.saypromo.ui

internal class LoadAdvertisingIdCoroutine(val owner: PromoRegistry) {
    suspend fun run() {
        // The returned id is discarded; only the load matters here.
        owner.services.advertisingIdManager.getOrLoad()
    }
}
