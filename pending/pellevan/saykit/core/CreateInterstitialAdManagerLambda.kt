package pellevan.saykit.core

/**
 * Factory that builds an InterstitialAdManager from the shared dependencies.
 */
object CreateInterstitialAdManagerLambda : Function0<Any> {
    override fun invoke(): Any {
        val deps = ServiceLocator3.dependencies.value
        return InterstitialAdManager(deps)
    }
}
