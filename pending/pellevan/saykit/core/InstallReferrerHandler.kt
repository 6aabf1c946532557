package pellevan.saykit.core

class InstallReferrerHandler(
    deps: SayKitContainer
) : SayKitDep by deps {

    var referrer: String? = null
        private set

    suspend fun fetchInstallReferrer() {
        logger.debug("[InstallReferrerManager][init]")

        // Once a successful result has been recorded, later calls return here and never fetch or
        // log again.
        val installReferrerSent = settings.installReferrerSent
        if (installReferrerSent) return

        // Time is measured around the fetch alone, so the logged duration excludes the settings
        // check.
        val beginTime = currentDuration.value
        val result = timeSource.fetchInstallReferrer()
        val loadingTime = timeDiffer.getDiff(beginTime)
        logger.debug("[InstallReferrerManager][processResult] result=$result, loadTime=$loadingTime")
        when (result) {
            is OkResult -> {
                logger.debug("[InstallReferrerManager][onOk] result=$result, loadTime=$loadingTime")
                // The sent flag is set only on success; every error branch leaves it false, so the
                // next call retries.
                settings.installReferrerSent = true
                referrer = result.referrer
                analytics.logEvent(
                    name = "install_referrer",
                    value = result.referrerClickTime.toInt(),
                    extraValue = result.installBeginTime.toInt(),
                    duration = loadingTime.inWholeSeconds.toInt(),
                    param = result.referrer
                )
            }

            DeveloperErrorResult -> {
                reportError(reason = "DEVELOPER_ERROR")
            }

            FeatureNotSupportedResult -> {
                reportError(reason = "FEATURE_NOT_SUPPORTED")
            }

            is InstallReferrerServiceUnavailable -> {
                reportError(reason = "SERVICE_UNAVAILABLE")
            }

            PermissionErrorResult -> {
                reportError(reason = "PERMISSION_ERROR")
            }

            InstallReferrerServiceDisconnected -> {
                reportError(reason = "SERVICE_DISCONNECTED")
            }

            is InstallReferrerUnknown -> {
                reportError(reason = "UNKNOWN(code=${result.code})")
            }

            is ReferrerErrorResult -> {
                // A thrown error is logged, sent as an analytics exception, reported as a crash
                // and then counted as a referrer error.
                logger.logThrowable("[InstallReferrerManager][onReferrerDetailsError]", result.error)
                analytics.logEvent(
                    name = "sk_exception",
                    param = "[InstallReferrerManager][onReferrerDetailsError]",
                    details = result.error.message
                )
                crashReporter.reportCrash(result.error)
                // The message may be null, in which case the error event carries no reason.
                reportError(reason = result.error.message)
            }
        }
    }

    private fun reportError(reason: String?) {
        analytics.logEvent(
            name = "install_referrer_error",
            param = reason
        )
    }
}
