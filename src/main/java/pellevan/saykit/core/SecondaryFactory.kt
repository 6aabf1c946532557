/*
 * Produces a new DurationSource from the service locator's app dependencies on each call.
 */
package pellevan.saykit.core

object SecondaryFactory : Function0<DurationSource> {
    override fun invoke(): DurationSource {
        return DurationSource(
            ServiceLocator.appDependencies.value as AppDependencies
        )
    }
}
