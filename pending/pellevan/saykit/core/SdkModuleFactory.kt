package pellevan.saykit.core

internal object SdkModuleFactory : () -> SdkModule {
    override fun invoke(): SdkModule {
        // The cast throws if appDependencies does not hold an AppDependencies.
        return SdkModule(ServiceLocator.appDependencies.value as AppDependencies)
    }
}
