/*
 * Shows and hides the loader dialog on the main dispatcher. Any Throwable from either step is
 * caught rather than rethrown: it is written to the logger, tracked in analytics as an
 * `sk_exception` event, and recorded in Crashlytics. show and hide are independent, and neither
 * one checks whether the dialog is already visible.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.withContext

class LoaderController internal constructor(
    internal val delegate: AppDependencies,
) {
    suspend fun show() {
        try {
            withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) {
                ServiceLocator.loaderDialog.value.show()
            }
        } catch (t: Throwable) {
            ServiceLocator.logger.value.logThrowable("[LoaderController][show]", t)
            // `extra` carries the method tag and `extra2` the exception message, which may be
            // null.
            ServiceLocator.analytics.value.track(
                "sk_exception",
                extra = "[LoaderController][show]",
                extra2 = t.message,
            )
            Firebase.crashlytics.recordException(t)
        }
    }
    suspend fun hide() {
        try {
            withContext(ServiceLocator.dispatchers.value.getMainDispatcher()) {
                // Dismissal goes through DismissDialogCoroutine with this controller.
                DismissDialogCoroutine(this@LoaderController)()
            }
        } catch (t: Throwable) {
            ServiceLocator.logger.value.logThrowable("[LoaderController][hide]", t)
            ServiceLocator.analytics.value.track(
                "sk_exception",
                extra = "[LoaderController][hide]",
                extra2 = t.message,
            )
            Firebase.crashlytics.recordException(t)
        }
    }
}
