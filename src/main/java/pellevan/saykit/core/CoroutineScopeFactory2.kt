/*
 * Builds a new coroutine scope on each call, bound to the main dispatcher from the service
 * locator.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

object CoroutineScopeFactory2 : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        return CoroutineScope((ServiceLocator.dispatchers.value as CoroutineDispatchers).getMainDispatcher())
    }
}
