/*
 * Creates a new LocalizedSettings from ServiceLocator's AppDependencies each time it is invoked.
 */
package pellevan.saykit.core

object LocalizedSettingsProvider : () -> LocalizedSettings {
    override fun invoke(): LocalizedSettings {
        val dependencies = ServiceLocator.appDependencies.value as AppDependencies
        return LocalizedSettings(dependencies)
    }
}
