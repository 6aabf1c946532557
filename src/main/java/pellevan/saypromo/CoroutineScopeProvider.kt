/*
 * Hands out a new DefaultCoroutineScope on every call; the singleton keeps no state.
 */
package pellevan.saypromo

import kotlinx.coroutines.CoroutineScope
import pellevan.shared.util.DefaultCoroutineScope

object CoroutineScopeProvider : () -> CoroutineScope
{
    override fun invoke(): CoroutineScope = DefaultCoroutineScope()
}
