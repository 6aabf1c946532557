package pellevan.saykit.core

import kotlinx.coroutines.withContext

internal class AppUpdateManager(dependencies: AppDependencies) : AppComponents4 by dependencies {
    suspend fun showAppUpdatePopup() {
        // The remote flag is a string; anything but "true" (any case) skips the popup.
        val showAppUpdatePopup = scopes.runtime.show_app_update_popup.toBoolean()

        logger.d("[AppUpdateManager][init] showAppUpdatePopup=$showAppUpdatePopup")

        if (!showAppUpdatePopup) {
            return
        }

        // Waits on awaitBlock before fetching texts, so the popup follows whatever that gate holds
        // back.
        awaitBlock { }

        val title = networkComponent.getLocalizedText("sk_app_update_title")
        val description = networkComponent.getLocalizedText("sk_app_update_text")
        val button = networkComponent.getLocalizedText("sk_app_update_btn")

        logger.d("[AppUpdateManager][show] title=$title, description=$description, button=$button")

        // Tracked before the dialog is shown, so it counts attempts, not confirmed displays.
        eventTracker.trackEvent("sk_app_update_popup_show")

        // Dialogs must be shown on the main thread; the cast throws if updateManager is another
        // type.
        withContext(coroutineContexts.mainDispatcher) {
            (updateManager as AppUpdateDialogManager).showUpdateDialog(title, description, button)
        }
    }
}
