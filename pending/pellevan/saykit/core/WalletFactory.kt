package pellevan.saykit.core

internal object WalletFactory : () -> Wallet {
    /**
     * Every call returns a new Wallet that overrides nothing.
     */
    override fun invoke(): Wallet = object : Wallet {}
}
