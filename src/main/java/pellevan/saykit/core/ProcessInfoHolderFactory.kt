/*
 * Builds a new ProcessInfoHolder from the locator's app dependencies on each call.
 */
package pellevan.saykit.core

object ProcessInfoHolderFactory : Function0<ProcessInfoHolder> {
    override fun invoke(): ProcessInfoHolder {
        val locator = ServiceLocator
        // The cast throws if the stored value is not an AppDependencies.
        val dependencies = locator.appDependencies.value as AppDependencies
        return ProcessInfoHolder(dependencies)
    }
}
