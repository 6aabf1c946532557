/*
 * Returns a newly built JsonManager on every call, handing it this provider's DependenciesImpl.
 */
package pellevan.saypromo

import pellevan.shared.manager.JsonManager

internal class JsonManagerProvider(
    private val dependencies: DependenciesImpl
) : () -> JsonManager
{
    override fun invoke(): JsonManager = JsonManager(
        dependencies = dependencies,
    )
}
