package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

internal class CrashReportHandler(
    private val owner: ForwardingCoreComponents,
) : (Throwable) -> Unit {
    override operator fun invoke(ex: Throwable) {
        try {
            owner.host.logger.logThrowable("[CrashTracker]", ex)

            val eventSink = owner.host.eventSink
            // Both texts are capped at 3000 characters; a missing message is sent as an empty
            // string.
            val message = ex.localizedMessage?.take(3000) ?: ""
            val stacktrace = ex.stackTraceToString().take(3000)
            // Marked fatal and immediate so the event is sent without batching.
            eventSink.logEvent("crash", fatal = true, immediate = true, message = message, stacktrace = stacktrace)
        } catch (ex: Throwable) {
            // If logging or sending fails, the second error goes to Crashlytics; any failure there
            // is swallowed so the handler never throws.
            try {
                owner.host.logger.logThrowable("[CrashTracker]", ex)
                Firebase.crashlytics.recordException(ex)
            } catch (ex: Throwable) {
                // Do nothing
            }
        }
    }
}
