/*
 * Builds CoroutineContexts from the main-thread dispatcher and the IO dispatcher, passed in that
 * order.
 */
package pellevan.saypromo

import kotlinx.coroutines.Dispatchers
import pellevan.saypromo.ui.CoroutineContexts

class DispatchersProvider(
    private val component: Component
) : () -> CoroutineContexts
{
    override fun invoke() = CoroutineContexts(
        Dispatchers.Main,
        Dispatchers.IO,
    )
}
