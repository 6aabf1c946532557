/*
 * Builds a new AppServicesDelegate from the app dependencies held by ServiceLocator on each call.
 */
package pellevan.saykit.core

object AppServicesDelegateFactory : (() -> AppServicesDelegate) {
    override fun invoke(): AppServicesDelegate =
        AppServicesDelegate(ServiceLocator.appDependencies.value)
}
