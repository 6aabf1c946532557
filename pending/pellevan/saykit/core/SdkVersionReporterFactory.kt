package pellevan.saykit.core

object SdkVersionReporterFactory : () -> SdkVersionReporter {
    override fun invoke(): SdkVersionReporter {
        // Throws if appDependencies does not hold an AppDependencies instance.
        return SdkVersionReporter(ServiceRegistry.appDependencies.value as AppDependencies)
    }
}
