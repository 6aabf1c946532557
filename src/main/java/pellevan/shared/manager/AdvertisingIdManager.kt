package pellevan.shared.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pellevan.shared.platform.AdvertisingClient

/**
 * The advertising id: the last one loaded, or a fresh load through the advertising client.
 */
class AdvertisingIdManager(private val dependencies: Dependencies) {
    interface Dependencies {
        val advertisingClient: AdvertisingClient
    }

    /**
     * Volatile, since getOrLoad may write it from different threads.
     */
    @Volatile
    var value: String? = null
        private set

    /** Loads the id off the main thread; empty when the device gives none. */
    suspend fun getOrLoad(): String {
        // Any failure counts as no id, and the last loaded value is kept.
        val id = withContext(Dispatchers.IO) { runCatching { dependencies.advertisingClient.getId() }.getOrNull() }
        if (id != null) {
            value = id
        }
        // Empty only when no load has ever found an id.
        return value ?: ""
    }
}
