package pellevan.saykit.core

object SdkControllerFactory : () -> SdkController {
    override fun invoke(): SdkController {
        // The cast throws if appDependencies does not hold an AppDependencies.
        return SdkController(ServiceLocator.appDependencies.value as AppDependencies)
    }
}
