/*
 * Returns a new JsonManager wired to the shared dependencies each time it is invoked.
 */
package pellevan.saykit.core

import pellevan.shared.manager.JsonManager

object JsonManagerProvider : Function0<JsonManager> {
    override fun invoke(): JsonManager {
        return JsonManager(ServiceLocator.appDependencies.value.sharedDependencies)
    }
}
