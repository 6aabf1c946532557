/*
 * Logs, then sets the shared banner manager's isVisible to true without rendering anything.
 */
package pellevan.saykit.core

internal fun showBannerAndMarkVisible() {
    ServiceLocator
        .adBannerManager
        .value
        .apply {
            logger.debug("[AdBannerManager][show]")
            isVisible.value = true
        }
}
