/*
 * Each invocation returns a new PlacementRepository constructed from the Component held by this
 * provider.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.PlacementRepository

class PlacementRepositoryProvider(
    private val component: Component
) : () -> PlacementRepository
{
    override fun invoke(): PlacementRepository = PlacementRepository(
        component,
    )
}
