package pellevan.saykit.core

/**
 * Builds a new user-id reporter from the located app dependencies on each call.
 */
internal object UserIdReporterFactory : () -> UserIdReporter {
    override fun invoke(): UserIdReporter =
        UserIdReporter(ServiceLocator.appDependencies.value)
}
