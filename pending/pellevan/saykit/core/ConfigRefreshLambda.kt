package pellevan.saykit.core

/**
 * Refreshing the config here means showing the app update popup, if AppUpdateManager decides one
 * is due.
 */
private suspend fun runConfigRefresh() {
    SayKitManager.get<AppUpdateManager>().showAppUpdatePopup()
}
