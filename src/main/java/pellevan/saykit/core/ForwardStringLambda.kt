/*
 * Starts a manual config reload with the stored string and returns without waiting for it to
 * finish.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pellevan.saykit.SayKit
import pellevan.shared.util.orEmpty

internal class ForwardStringLambda(
    private val value: String?
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The reload runs in the shared main scope from ServiceLocator rather than the caller's
        // scope, so it outlives the caller.
        val coScope = ServiceLocator.mainScope.value
        val value = this.value.orEmpty
        coScope.launch {
            ReloadConfigManually(value).invoke()
        }
    }
}
