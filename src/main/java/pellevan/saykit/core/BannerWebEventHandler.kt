/*
 * Turns loader events into log lines on the loader's logger. Four event types each write a fixed
 * message, with NoOpTag as a warning and the rest at debug, and any other value, null included, is
 * ignored.
 */
package pellevan.saykit.core

internal class BannerWebEventHandler(private val loader: BannerWebLoader) {
    fun handle(event: Any?) {
        when (event) {
            is MaxAdRecorded -> {
                loader.logger.debug("[AdBannerWebLoader][event] Clicked")
            }

            is NoOpTag -> {
                loader.logger.warn("[AdBannerWebLoader][event] LoadFailed")
            }

            is ImpressionAdEvent -> {
                loader.logger.debug("[AdBannerWebLoader][event] Loaded")
            }

            is UnknownAdEvent -> {
                loader.logger.debug("[AdBannerWebLoader][event] RevenuePaid")
            }

            else -> {}
        }
    }
}
