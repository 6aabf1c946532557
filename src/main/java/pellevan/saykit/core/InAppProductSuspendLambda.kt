/*
 * A suspending action that, once launched in a coroutine scope, asks InAppManager to check the
 * stored product on the server and hands it the stored callback.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import pellevan.saykit.SayKitInAppProductCallback

class InAppProductSuspendLambda(
    private val productId: String,
    private val callback: SayKitInAppProductCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        InAppManager.checkInAppOnServer(this.productId, this.callback)
    }
}
