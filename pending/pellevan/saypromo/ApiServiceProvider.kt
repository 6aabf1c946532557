package pellevan.saypromo

import pellevan.saypromo.ui.ApiService

/**
 * Each call builds a new ApiService bound to the given component.
 */
class ApiServiceProvider(
    private val component: Component
) : () -> ApiService
{
    override fun invoke(): ApiService = ApiService(
        component = component,
    )
}
