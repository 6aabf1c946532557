/*
 * Creates a new SayPromo on each call, passing it the shared dependencies from the ServiceLocator.
 */
package pellevan.saykit.core

import pellevan.saypromo.SayPromo

internal object SayPromoProvider : () -> SayPromo {
    override fun invoke(): SayPromo {
        val services = ServiceLocator.appDependencies.value as AppDependencies
        return SayPromo(services.sharedDependencies)
    }
}
