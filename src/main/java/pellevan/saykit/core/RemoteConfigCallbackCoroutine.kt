package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.withContext

class RemoteConfigCallbackCoroutine(
    private val source: String,
) {
    suspend operator fun invoke() {
        // Any Throwable from the update callback is caught so it never propagates to the caller; a
        // missing callback is skipped.
        try {
            RemoteConfigManager.updateCallback?.invoke()
        } catch (e: Throwable) {
            // Failures in the user callback are logged, tracked and sent to Crashlytics
            RemoteConfigManager.getLogger().logThrowable(source, e)
            RemoteConfigManager.getAnalytics().track(
                "sk_exception",
                extra = source,
                extra2 = e.message,
            )
            Firebase.crashlytics.recordException(e)
        }
    }

    companion object {
        /**
         * Runs the update callback on the default dispatcher and suspends the caller until it
         * finishes.
         */
        @JvmStatic
        suspend fun callRemoteConfigUpdatedCallback() {
            val source = "[RemoteConfigManager][callRemoteConfigUpdatedCallback]"
            RemoteConfigManager.getLogger().debug(source)
            withContext(ServiceLocator.dispatchers.value.getDefaultDispatcher()) {
                RemoteConfigCallbackCoroutine(source)()
            }
        }
    }
}
