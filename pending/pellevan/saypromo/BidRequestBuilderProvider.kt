package pellevan.saypromo

import pellevan.saypromo.ui.BidRequestBuilder

/**
 * Each call builds a new BidRequestBuilder bound to the given component.
 */
class BidRequestBuilderProvider(
    private val component: Component
) : () -> BidRequestBuilder
{
    override fun invoke(): BidRequestBuilder = BidRequestBuilder(
        component = component,
    )
}
