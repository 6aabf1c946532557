/*
 * Supplies Dispatchers.Main.immediate, which runs work at once when already on the main thread
 * instead of re-dispatching it.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object MainDispatcherProvider : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return Dispatchers.Main.immediate
    }
}
