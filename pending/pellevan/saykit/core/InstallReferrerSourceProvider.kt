package pellevan.saykit.core

/**
 * Builds a new InstallReferrerSource from the app dependencies on each call.
 */
object InstallReferrerSourceProvider : Function0<InstallReferrerSource> {
    override fun invoke(): InstallReferrerSource {
        val deps = ServiceLocator3.appDependencies.value
        return InstallReferrerSource(deps)
    }
}
