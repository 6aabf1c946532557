/*
 * Supplies a new AdLoadController built around the shared Component each time it is invoked.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.AdLoadController

internal class AdLoadControllerProvider(
    private val component: Component
) : () -> AdLoadController
{
    override fun invoke(): AdLoadController = AdLoadController(
        component,
    )
}
