/*
 * Creates a new SettingsProperty from the shared dependencies on each call.
 */
package pellevan.saykit.core

import pellevan.shared.platform.SettingsProperty

object SettingsProvider : Function0<Any> {
    override fun invoke(): Any {
        return SettingsProperty(ServiceLocator.appDependencies.value.sharedDependencies)
    }
}
