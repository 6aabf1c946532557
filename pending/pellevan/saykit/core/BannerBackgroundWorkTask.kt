package pellevan.saykit.core

class BannerBackgroundWorkTask(private val owner: AdBannerManager) {

    suspend fun run() {
        owner.deps.getConfigProvider()
        // The remote config decides whether banners may keep working in the background
        if (FlagConverter.toBoolean(RemoteConfigHolder.currentConfig.getRuntime().getBanner_background_work_disabled())) {
            owner.deps.getBannerWorker().startForegroundOnly()
        } else {
            owner.deps.getBannerWorker().start()
        }
    }
}
