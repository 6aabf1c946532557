/*
 * Each invocation builds a fresh AdLoader from the shared Component.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.AdLoader

internal class AdLoaderProvider(
    private val component: Component
) : () -> AdLoader
{
    override fun invoke(): AdLoader = AdLoader(
        component,
    )
}
