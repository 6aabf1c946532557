/*
 * Each call casts the locator's app dependencies and wraps them in a new PrefsHolder.
 */
package pellevan.saykit.core

internal class StorageFactory3 : () -> Any? {
    override fun invoke(): PrefsHolder {
        val d = ServiceLocator.appDependencies.value as AppDependencies
        return PrefsHolder(
                d,
        )
    }

    companion object {
        val instance = StorageFactory3()
    }
}
