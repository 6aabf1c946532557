package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.withContext

internal class LoaderController(
    private val delegate: AppContext2,
) : AppContext2 by delegate {
    /**
     * Failures are logged, tracked and reported but never rethrown, so callers cannot tell whether
     * the dialog appeared.
     */
    suspend fun show() {
        try {
            // The dialog is shown on the main dispatcher, since UI calls are made there.
            withContext(delegate.coroutineContexts.mainDispatcher) {
                (delegate.appServices as LoaderDialog).show()
            }
        } catch (t: Throwable) {
            // Each failure goes to three sinks: the logger, an sk_exception event tagged with this
            // method, and Crashlytics.
            with(delegate) {
                logger.logThrowable("[LoaderController][show]", t)
                ImpressionTracker.logEvent(
                    storage,
                    type = "sk_exception",
                    s1 = "[LoaderController][show]",
                    s2 = t.message,
                )
                Firebase.crashlytics.recordException(t)
            }
        }
    }
    /**
     * Like show(), this never throws; a failed dismiss is only reported.
     */
    suspend fun hide() {
        try {
            withContext(delegate.coroutineContexts.mainDispatcher) {
                // Dismissal goes through dismissDialog with this controller, not by casting
                // appServices as show() does.
                dismissDialog(this@LoaderController)
            }
        } catch (t: Throwable) {
            with(delegate) {
                logger.logThrowable("[LoaderController][hide]", t)
                ImpressionTracker.logEvent(
                    storage,
                    type = "sk_exception",
                    s1 = "[LoaderController][hide]",
                    s2 = t.message,
                )
                Firebase.crashlytics.recordException(t)
            }
        }
    }
}
