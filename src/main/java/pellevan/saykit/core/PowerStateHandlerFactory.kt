/*
 * Creates a new PowerStateHandler from the app dependencies on every call.
 */
package pellevan.saykit.core

internal object PowerStateHandlerFactory : () -> PowerStateHandler {

    override fun invoke(): PowerStateHandler {
        return PowerStateHandler(ServiceLocator.appDependencies.value)
    }
}
