/*
 * Exposes the logger, timer and advertising id manager from the app dependencies. Keeps the
 * advertising id both in memory and in the app state object reached through the timer.
 */
package pellevan.saykit.core

import pellevan.shared.manager.AdvertisingIdManager

internal class AdvertisingIdLoader(
    val context: AppDependencies
):AdvertisingDependencies {
    override fun getLogger(): SdkLogger = context.logger
    override fun getTimer(): Settings2 = context.timer
    override fun getAdvertisingIdManager(): AdvertisingIdManager = context.advertisingIdManager

    /**
     * Starts from the id already held by the app state, before any load.
     */
    var advertisingId: String = (timer as AppState).advertisingId ?: ""

    suspend fun loadAdvertisingId() {
        val id = getAdvertisingIdManager().getOrLoad()

        getLogger().debug("[AdvertisingId] value=${id}")

        (timer as AppState).setAdvertisingId(id)
        advertisingId = id
    }
}
