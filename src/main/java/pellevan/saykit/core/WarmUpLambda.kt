/*
 * Updates the remote config, then runs its updated callback and waits on the continuation it is
 * given, unless that call returns a result at once.
 */
package pellevan.saykit.core

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal class WarmUpLambda {
    suspend fun invoke(scope: CoroutineScope) {
        RemoteConfigManager.updateConfig()
        suspendCoroutineUninterceptedOrReturn<Any?> { RemoteConfigManager.callRemoteConfigUpdatedCallback(it) }
    }
}
