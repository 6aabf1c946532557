package pellevan.saykit.core

/**
 * Builds a fresh AppDependencies on every call; no instance is cached here.
 */
internal object OfferFactory : () -> AppDependencies {
    override
    operator fun invoke(): AppDependencies = AppDependencies()
}
