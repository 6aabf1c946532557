/*
 * Coroutine body that asks the advertising ID manager to get or load the ID and discards the
 * result.
 */
package pellevan.saypromo.ui

import kotlinx.coroutines.CoroutineScope

internal class LoadAdvertisingIdCoroutine(val owner: PromoRegistry) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.services.advertisingIdManager.getOrLoad()
    }
}
