package pellevan.saypromo

import pellevan.saypromo.ui.AdCache

/**
 * Each call builds a new AdCache bound to the given component.
 */
class AdCacheProvider(
    private val component: Component
) : () -> AdCache
{
    override fun invoke(): AdCache = AdCache(
        component = component,
    )
}
