/*
 * Creates a new SayEndpointHolder from the app dependencies on every invocation.
 */
package pellevan.saykit.core

object SayEndpointHolderFactory : () -> SayEndpointHolder {

    override fun invoke(): SayEndpointHolder {
        return SayEndpointHolder(ServiceLocator.appDependencies.value)
    }
}
