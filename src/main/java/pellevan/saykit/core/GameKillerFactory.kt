/*
 * Builds a new GameKiller from the app dependencies on each call.
 */
package pellevan.saykit.core

object GameKillerFactory : () -> GameKiller {
    override fun invoke(): GameKiller {
        return GameKiller(ServiceLocator.appDependencies.value as AppDependencies)
    }
}
