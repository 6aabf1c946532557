/*
 * Supplies a fresh AppUpdateDialogManager on each invocation, with no caching.
 */
package pellevan.saykit.core

internal object AppUpdateDialogManagerFactory : () -> AppUpdateDialogManager {
    override fun invoke() = AppUpdateDialogManager()
}
