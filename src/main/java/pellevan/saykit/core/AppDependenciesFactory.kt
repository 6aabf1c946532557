/*
 * A function object that builds a new AppDependencies on every call.
 */
package pellevan.saykit.core

internal object AppDependenciesFactory : () -> AppDependencies {
    override
    operator fun invoke(): AppDependencies = AppDependencies()
}
