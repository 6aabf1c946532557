package pellevan.saykit.core

import com.google.android.ump.ConsentForm
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

internal class ShowConsentFormLambda(
    val controller: GoogleConsentController,
    val form: ConsentForm,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The form needs the current activity and suspends until the user dismisses it.
        val activity = ActivityProvider.currentActivity() ?: throw IllegalArgumentException("Activity is null")
        suspendCoroutine<Unit> { continuation ->
            form.show(activity, ConsentFormDismissedListener(continuation))
        }
    }
}
