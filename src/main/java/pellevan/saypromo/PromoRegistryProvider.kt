/*
 * Supplies a fresh PromoRegistry built around the shared Component on each invocation.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.PromoRegistry

internal class PromoRegistryProvider(
    private val component: Component
) : () -> PromoRegistry
{
    override fun invoke(): PromoRegistry = PromoRegistry(
        component,
    )
}
