/*
 * Creates a fresh TimeDiffer per call, handing it this provider's DependenciesImpl.
 */
package pellevan.saypromo

import pellevan.shared.common.TimeDiffer

internal class TimeDifferProvider(
    private val dependencies: DependenciesImpl
) : () -> TimeDiffer
{
    override fun invoke(): TimeDiffer = TimeDiffer(
        dependencies = dependencies,
    )
}
