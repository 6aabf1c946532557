package pellevan.saypromo

import pellevan.saypromo.ui.AdShowController

/**
 * Each call builds a new AdShowController bound to the given component.
 */
class AdShowControllerProvider(
    private val component: Component
) : () -> AdShowController
{
    override fun invoke(): AdShowController = AdShowController(
        component = component,
    )
}
