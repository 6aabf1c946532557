package pellevan.saykit.core

/**
 * Builds a new Config2 from the shared app dependencies on each invocation.
 */
object Config2Provider : () -> Config2 {
    override fun invoke(): Config2 {
        val dependencies = ServiceLocator.appDependencies.value as AppDependencies
        return Config2(dependencies)
    }
}
