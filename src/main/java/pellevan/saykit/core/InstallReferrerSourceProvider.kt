/*
 * A module-internal factory that builds a new InstallReferrerSource from the shared app
 * dependencies on each call.
 */
package pellevan.saykit.core

internal object InstallReferrerSourceProvider : Function0<InstallReferrerSource> {
    override fun invoke(): InstallReferrerSource {
        val deps = ServiceLocator.appDependencies.value
        return InstallReferrerSource(deps)
    }
}
