/*
 * Builds an InterstitialAdManager; the shared dependencies must be an AppDependencies, or the cast
 * throws.
 */
package pellevan.saykit.core

internal object CreateInterstitialAdManagerLambda : Function0<InterstitialAdManager> {
    override fun invoke(): InterstitialAdManager {
        val deps = ServiceLocator.appDependencies.value as AppDependencies
        return InterstitialAdManager(deps)
    }
}
