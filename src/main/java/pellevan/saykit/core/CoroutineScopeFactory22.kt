/*
 * Builds a new coroutine scope on each call, bound to the default dispatcher from the locator's
 * dispatchers.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

object CoroutineScopeFactory22 : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        return CoroutineScope((ServiceLocator.dispatchers.value as CoroutineDispatchers).getDefaultDispatcher())
    }
}
