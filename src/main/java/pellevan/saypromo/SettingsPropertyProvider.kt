/*
 * Each invocation creates a new SettingsProperty, passing along the DependenciesImpl held by this
 * provider.
 */
package pellevan.saypromo

import pellevan.shared.platform.SettingsProperty

internal class SettingsPropertyProvider(
    private val dependencies: DependenciesImpl
) : () -> SettingsProperty
{
    override fun invoke(): SettingsProperty = SettingsProperty(
        dependencies = dependencies,
    )
}
