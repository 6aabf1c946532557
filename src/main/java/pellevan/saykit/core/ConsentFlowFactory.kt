/*
 * Builds a new ConsentFlow from the app dependencies on each call.
 */
package pellevan.saykit.core

internal object ConsentFlowFactory : () -> ConsentFlow {
    override fun invoke(): ConsentFlow {
        // Throws ClassCastException if the dependencies value is not an AppDependencies.
        return ConsentFlow(ServiceLocator.appDependencies.value as AppDependencies)
    }
}
