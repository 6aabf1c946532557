/*
 * Each call builds a new PurchaseLogger from the current ServiceLocator appDependencies.
 */
package pellevan.saykit.core

internal object PurchaseLoggerFactory : () -> PurchaseLogger {
    override fun invoke(): PurchaseLogger {
        val appDependencies: AppDependencies = ServiceLocator.appDependencies.value
        return PurchaseLogger(appDependencies)
    }
}
