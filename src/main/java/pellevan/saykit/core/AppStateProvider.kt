/*
 * Each call builds a new AppState from the shared app dependencies.
 */
package pellevan.saykit.core

object AppStateProvider : Function0<AppState> {
    override fun invoke(): AppState = AppState(ServiceLocator.appDependencies.value)
}
