/*
 * Asks the service locator's app update manager to show its update popup.
 */
package pellevan.saykit.core

internal suspend fun runConfigRefresh() {
    ServiceLocator.appUpdateManager.value.showAppUpdatePopup()
}
