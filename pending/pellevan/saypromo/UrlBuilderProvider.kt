package pellevan.saypromo

import pellevan.saypromo.ui.UrlBuilder

/**
 * Each call builds a new UrlBuilder bound to the given component.
 */
class UrlBuilderProvider(
    private val component: Component
) : () -> UrlBuilder
{
    override fun invoke(): UrlBuilder = UrlBuilder(
        component = component,
    )
}
