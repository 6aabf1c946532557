/*
 * Each invocation creates a new CurrentDateTime, passing along the DependenciesImpl held by this
 * provider.
 */
package pellevan.saypromo

import pellevan.shared.common.CurrentDateTime

internal class CurrentDateTimeProvider(
    private val dependencies: DependenciesImpl
) : () -> CurrentDateTime
{
    override fun invoke(): CurrentDateTime = CurrentDateTime(
        dependencies = dependencies,
    )
}
