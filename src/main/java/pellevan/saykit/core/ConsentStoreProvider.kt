/*
 * Creates a new ConsentStore on each call from the app dependencies registered in the
 * ServiceLocator.
 */
package pellevan.saykit.core

internal object ConsentStoreProvider : () -> ConsentStore {
    override fun invoke(): ConsentStore {
        val dependencies: AppDependencies = ServiceLocator.appDependencies.value as AppDependencies
        return ConsentStore(dependencies)
    }
}
