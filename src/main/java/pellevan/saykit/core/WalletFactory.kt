package pellevan.saykit.core

internal object WalletFactory : () -> WalletStore {
    /**
     * Every call returns a new WalletStore over the shared dependencies.
     */
    override fun invoke(): WalletStore = WalletStore(ServiceLocator.appDependencies.value)
}
