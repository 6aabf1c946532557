package pellevan.saykit.core

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The SDK's own consent popup (layout sk_consent_unity), run on the current activity: shows the popup and suspends until the user confirms it with the OK button, then returns
 * true; the privacy text runs [onPrivacyClick].
 */
suspend fun DelegatingComponents.runConsentPopupDialog(
    title: String,
    text: String,
    acceptText: String,
    okText: String,
    privacyText: String,
    onPrivacyClick: () -> Unit,
): Boolean = withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) {
    // Waits for an activity in the foreground, on the main dispatcher, so the dialog is built on
    // the UI thread.
    val activity = ActivityProvider.awaitActivity()
    // Never resumes with false; cancelling the caller is the only other way out. The isActive
    // check keeps a second OK click from resuming twice.
    suspendCancellableCoroutine { continuation ->
        ServiceLocator.consentDialogController.value.showConsentDialog(
            activity,
            title,
            text,
            acceptText,
            okText,
            privacyText,
            onOkClick = { if (continuation.isActive) continuation.resume(true) },
            onPrivacyClick = onPrivacyClick,
        )
    }
}
