/*
 * Supplies the shared Dispatchers.IO dispatcher, meant for blocking work, to whoever invokes it.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object IoDispatcherProvider : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
