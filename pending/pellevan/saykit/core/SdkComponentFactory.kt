package pellevan.saykit.core

object SdkComponentFactory : () -> SdkComponent {
    override fun invoke(): SdkComponent {
        // The cast throws if appDependencies does not hold an AppDependencies.
        return SdkComponent(ServiceLocator.appDependencies.value as AppDependencies)
    }
}
