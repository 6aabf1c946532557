/*
 * Builds a fresh PlayerIdManager from ServiceLocator's app dependencies on each call.
 */
package pellevan.saykit.core

internal object PlayerIdManagerProvider : () -> PlayerIdManager {
    override fun invoke(): PlayerIdManager {
        val dep = ServiceLocator.appDependencies.value
        return PlayerIdManager(dep)
    }
}
