/*
 * Creates a new InstallReferrerHandler from the shared app dependencies on each call.
 */
package pellevan.saykit.core

internal object InstallReferrerHandlerFactory : () -> InstallReferrerHandler {
    override fun invoke(): InstallReferrerHandler {
        return InstallReferrerHandler(ServiceLocator.appDependencies.value)
    }
}
