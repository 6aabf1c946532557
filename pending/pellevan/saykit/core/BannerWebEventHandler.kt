package pellevan.saykit.core

internal class BannerWebEventHandler(private val loader: BannerWebLoader) {
    fun handle(event: AdEvent) {
        // Logs only; events other than the four listed are ignored.
        when (event) {
            is AdEvent.Clicked -> {
                loader.source.logger.debug("[AdBannerWebLoader][event] Clicked")
            }

            is AdEvent.LoadFailed -> {
                // A failed load is logged at warn level, the other events at debug.
                loader.source.logger.warn("[AdBannerWebLoader][event] LoadFailed")
            }

            is AdEvent.Loaded -> {
                loader.source.logger.debug("[AdBannerWebLoader][event] Loaded")
            }

            is AdEvent.RevenuePaid -> {
                loader.source.logger.debug("[AdBannerWebLoader][event] RevenuePaid")
            }

            else -> {}
        }
    }
}
