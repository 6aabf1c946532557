package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the remote config first so the callback sees the updated values.
 */
internal class WarmUpLambda {
    suspend fun invoke(scope: CoroutineScope) {
        RemoteConfigHolder.updateConfig()
        RemoteConfigHolder.callRemoteConfigUpdatedCallback()
    }
}
