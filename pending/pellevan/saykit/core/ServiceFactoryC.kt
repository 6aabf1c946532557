package pellevan.saykit.core

object ServiceFactoryC : () -> WebViewComponents {
    override fun invoke(): WebViewComponents {
        // Delegates to the app dependencies current at each call.
        return ServiceLocator.appDependencies.value.run {
            object : WebViewComponents by this {}
        }
    }
}
