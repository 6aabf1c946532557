/*
 * Shows the app update popup when the remote runtime flag allows it. It reads the flag, resolves
 * three localized strings, records an analytics event, and then switches to the main dispatcher to
 * show the dialog while it collects the dialog's clicks. The call returns only after the click
 * collection launched inside coroutineScope finishes, because coroutineScope waits for its
 * children.
 */
package pellevan.saykit.core

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppUpdateManager internal constructor(internal val delegate: AppDependencies) {
    suspend fun showAppUpdatePopup() {
        // The remote flag is an int; anything but a set flag skips the popup.
        val showAppUpdatePopup = FlagConverter.toBoolean(SayKitManager.remoteConfig.runtime.show_app_update_popup)

        val logger = ServiceLocator.logger.value
        logger.debug("[AppUpdateManager][init] showAppUpdatePopup=$showAppUpdatePopup")

        if (!showAppUpdatePopup) {
            return
        }

        val strings = ServiceLocator.localization.value
        val title = LocalizedText.resolveText(strings, "sk_app_update_title")
        val description = LocalizedText.resolveText(strings, "sk_app_update_text")
        val button = LocalizedText.resolveText(strings, "sk_app_update_btn")

        logger.debug("[AppUpdateManager][show] title=$title, description=$description, button=$button")

        // The event is tracked before the dialog is shown, so it counts display attempts rather
        // than confirmed displays.
        ServiceLocator.analytics.value.track("sk_app_update_popup_show")

        // Dialogs must be shown on the main thread; each button click opens the store page.
        val updateManager = ServiceLocator.appUpdateDialogManager.value
        withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) {
            coroutineScope {
                launch { updateManager.clicks.collect(AppUpdateClickCollector(this@AppUpdateManager)) }
                updateManager.showUpdateDialog(title, description, button)
            }
        }
    }
}
