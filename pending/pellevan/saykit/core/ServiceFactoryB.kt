package pellevan.saykit.core

internal object ServiceFactoryB : () -> NoConfig {
    override fun invoke(): NoConfig {
        // Delegates to the app dependencies current at each call.
        return ServiceLocator.appDependencies.value.run {
            object : NoConfig by this {}
        }
    }
}
