package pellevan.saykit.core

import pellevan.shared.manager.AdvertisingIdManager

internal class AdvertisingIdLoader(
    val context: AppDependencies
):AdvertisingDependencies {
    override val logger: SdkLogger get() = context.logger
    override val timer: Settings2 get() = context.timer
    override val advertisingIdManager: AdvertisingIdManager get() = context.advertisingIdManager

    /**
     * Starts from the value stored in settings, or empty when none is stored.
     */
    var advertisingId: String = timer.AdvertisingId()?: ""

    /**
     * Persists the id before updating the field, so the stored value and the in-memory value
     * agree.
     */
    suspend fun loadAdvertisingId() {
        val id = advertisingIdManager.getOrLoad()

        logger.debug("[AdvertisingId] value=${id}")

        timer.setAdvertisingId(id)
        advertisingId = id
    }
}
