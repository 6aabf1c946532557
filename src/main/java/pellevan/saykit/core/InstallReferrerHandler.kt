/*
 * Fetches the install referrer at most until one success and reports each outcome as an analytics
 * event. fetchInstallReferrer checks a saved flag, times the call to the referrer source, then
 * branches on the result type. A success saves the flag, keeps the referrer and logs its click and
 * install times. Each failure type logs an install_referrer_error event with a reason text through
 * reportError.
 */
package pellevan.saykit.core

class InstallReferrerHandler internal constructor(
    deps: AppDependencies
) {
    /**
     * Custom getters, so ServiceLocator is read on every use rather than once at construction.
     */
    private val logger: SdkLogger get() = ServiceLocator.logger.value
    private val analytics: ForwardingTimeProvider get() = ServiceLocator.analytics.value

    var referrer: String? = null
        private set

    suspend fun fetchInstallReferrer() {
        logger.debug("[InstallReferrerManager][init]")

        val settings = ServiceLocator.appState.value.preferences
        // The flag is written only on success, so a failed fetch is retried on the next call,
        // while after a success later calls return here and leave referrer null.
        val installReferrerSent = settings.getBoolean("install_referrer_sent", false)
        if (installReferrerSent) return

        val currentDuration = ServiceLocator.currentDuration.value
        val beginTime = currentDuration.value
        val result = ServiceLocator.installReferrerSource.value.fetchInstallReferrer()
        // Elapsed time is the difference of two readings of the same clock; a 2.7 second load is
        // logged as duration 2 through inWholeSeconds.
        val loadingTime = currentDuration.value - beginTime
        logger.debug("[InstallReferrerManager][processResult] result=$result, loadTime=$loadingTime")
        when (result) {
            is OkResult -> {
                logger.debug("[InstallReferrerManager][onOk] result=$result, loadTime=$loadingTime")
                // The flag is saved before the event is logged, and apply writes it
                // asynchronously.
                settings.edit().putBoolean("install_referrer_sent", true).apply()
                referrer = result.referrer
                analytics.logEvent(
                    name = "install_referrer",
                    value = result.referrerClickTime.toInt(),
                    extraValue = result.installBeginTime.toInt(),
                    duration = loadingTime.inWholeSeconds.toInt(),
                    param = result.referrer
                )
            }

            is DeveloperErrorResult -> {
                reportError(reason = "DEVELOPER_ERROR")
            }

            is FeatureNotSupportedResult -> {
                reportError(reason = "FEATURE_NOT_SUPPORTED")
            }

            is InstallReferrerServiceUnavailable -> {
                reportError(reason = "SERVICE_UNAVAILABLE")
            }

            is PermissionErrorResult -> {
                reportError(reason = "PERMISSION_ERROR")
            }

            is InstallReferrerServiceDisconnected -> {
                reportError(reason = "SERVICE_DISCONNECTED")
            }

            is InstallReferrerUnknown -> {
                // Only this branch carries the raw result code into the reason text.
                reportError(reason = "UNKNOWN(code=${result.code})")
            }

            is ReferrerErrorResult -> {
                logger.logThrowable("[InstallReferrerManager][onReferrerDetailsError]", result.error)
                analytics.logEvent(
                    name = "sk_exception",
                    param = "[InstallReferrerManager][onReferrerDetailsError]",
                    details = result.error.message
                )
                // error returns this same cause, so one exception is logged, tracked, recorded and
                // used as the reason.
                ServiceLocator.errorReporter.value.recordException(result.cause)
                reportError(reason = result.error.message)
            }
        }
    }

    /**
     * Shared by every failure branch; reason may be null when a throwable has no message.
     */
    private fun reportError(reason: String?) {
        analytics.logEvent(
            name = "install_referrer_error",
            param = reason
        )
    }
}

// value, extraValue and duration are the three numbers, param and details the two texts
private fun ForwardingTimeProvider.logEvent(
    name: String,
    value: Int = 0,
    extraValue: Int = 0,
    duration: Int = 0,
    param: String? = null,
    details: String? = null,
) = track(name, param1 = value, param2 = extraValue, param3 = duration, extra = param, extra2 = details)

private val ReferrerErrorResult.error: Throwable
    get() = cause
