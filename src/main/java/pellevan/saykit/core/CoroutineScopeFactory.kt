/*
 * Each call builds a fresh CoroutineScope from an empty context, which gets its own Job.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

internal object CoroutineScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineScope(EmptyCoroutineContext)
    }
}
