/*
 * Creates a new GoogleConsentController on each call, handing it the app dependencies read from
 * the ServiceLocator.
 */
package pellevan.saykit.core

internal object ConsentControllerProvider : () -> GoogleConsentController {
    override fun invoke(): GoogleConsentController {
        val dependencies: AppDependencies = ServiceLocator.appDependencies.value as AppDependencies
        return GoogleConsentController(dependencies)
    }
}
