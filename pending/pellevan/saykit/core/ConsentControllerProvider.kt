package pellevan.saykit.core

/**
 * Always returns the Google-backed controller, built from the registered dependencies.
 */
internal object ConsentControllerProvider : () -> ConsentController {
    override fun invoke(): ConsentController {
        val dependencies: AppDependencies = ServiceLocator.appDependencies.value as AppDependencies
        return GoogleConsentController(dependencies)
    }
}
