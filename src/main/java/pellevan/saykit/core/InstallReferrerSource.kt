/*
 * Connects to the Play install referrer service and waits for the connection result. On success it
 * reads the referrer details, and it maps each response code to an InstallReferrerResult, ending
 * the connection afterwards.
 */
package pellevan.saykit.core

import com.android.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.suspendCancellableCoroutine
import pellevan.shared.util.trimOrNullIfBlank

class InstallReferrerSource internal constructor(
    private val source: AppDependencies
) {
    suspend fun fetchInstallReferrer(): InstallReferrerResult =
        InstallReferrerClient.newBuilder(ServiceLocator.application).build().run {
            // Suspends until the listener resumes the continuation with a response code;
            // cancelling the coroutine ends the connection.
            val result = suspendCancellableCoroutine<Int> { continuation ->
                continuation.invokeOnCancellation { endConnection() }
                startConnection(InstallReferrerListener(continuation))
            }

            // Codes follow InstallReferrerClient.InstallReferrerResponse: -1 disconnected, 0 OK, 1
            // unavailable, 2 feature not supported, 3 developer error and 4 permission error. Any
            // other code is kept in InstallReferrerUnknown.
            val referrerResult: InstallReferrerResult = when (result) {
                -1 -> InstallReferrerServiceDisconnected()
                0 -> {
                    val details = try {
                        installReferrer
                    } catch (throwable: Throwable) {
                        endConnection()
                        // Returns from run early, so the connection is ended here rather than at
                        // the end.
                        return@run ReferrerErrorResult(throwable)
                    }
                    details.run {
                        // Both timestamps are in seconds as the service reports them, and the
                        // referrer string goes through trimOrNullIfBlank.
                        OkResult(
                            installBeginTime = installBeginTimestampSeconds,
                            referrerClickTime = referrerClickTimestampSeconds,
                            referrer = installReferrer.trimOrNullIfBlank()
                        )
                    }
                }

                1 -> InstallReferrerServiceUnavailable()
                2 -> FeatureNotSupportedResult()
                3 -> DeveloperErrorResult()
                4 -> PermissionErrorResult()
                else -> InstallReferrerUnknown(result)
            }
            endConnection()
            referrerResult
        }
}

/**
 * The install referrer details read from the Play service.
 */
data class OkResult(
    val installBeginTime: Long,
    val referrerClickTime: Long,
    val referrer: String?,
) : InstallReferrerResult
