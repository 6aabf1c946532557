/*
 * Builds a new SdkVersionReporter from the app dependencies on each call; throws
 * ClassCastException if they are not AppDependencies.
 */
package pellevan.saykit.core

internal object SdkVersionReporterFactory : () -> SdkVersionReporter {
    override fun invoke(): SdkVersionReporter {
        return SdkVersionReporter(ServiceLocator.appDependencies.value as AppDependencies)
    }
}
