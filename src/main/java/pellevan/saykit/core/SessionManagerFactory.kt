/*
 * Builds a new SessionManager from the locator's app dependencies, cast to AppDependencies, on
 * each call.
 */
package pellevan.saykit.core

object SessionManagerFactory : Function0<SessionManager> {
    override fun invoke(): SessionManager {
        val locator = ServiceLocator
        val dependencies = locator.appDependencies.value as AppDependencies
        return SessionManager(dependencies)
    }
}
