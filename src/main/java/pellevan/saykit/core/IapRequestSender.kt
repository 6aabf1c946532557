/*
 * Sends an in-app purchase request through the live-updates interactor under NonCancellable, so
 * cancelling the caller does not abort a started request.
 */
package pellevan.saykit.core

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

object IapRequestSender {
    suspend fun send(manager: LiveUpdatesManager, iapType: IapType) {
        withContext(NonCancellable) {
            with(manager.interactor) {
                request(iapType)
            }
        }
    }
}
