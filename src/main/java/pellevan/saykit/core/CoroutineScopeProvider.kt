/*
 * Creates a fresh CoroutineScope on each call, bound to the logic dispatcher that ServiceLocator's
 * dispatchers supply lazily.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

object CoroutineScopeProvider : (() -> CoroutineScope) {
    override fun invoke(): CoroutineScope =
        CoroutineScope(ServiceLocator.dispatchers.value.logicDispatcherLazy.value as CoroutineDispatcher)
}
