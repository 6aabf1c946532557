package pellevan.saykit.core

/**
 * Builds a LiveUpdatesInteractor from the shared AppDependencies on each call.
 */
object PurchaseManagerFactory : Function0<LiveUpdatesInteractor> {
    override fun invoke(): LiveUpdatesInteractor {
        return LiveUpdatesInteractor(
            ServiceLocator3.appDependencies.value as AppDependencies
        )
    }
}
