package pellevan.saykit.core

/**
 * Sets only the visibility flag; rendering is left to whoever observes isVisible.
 */
internal fun showBannerAndMarkVisible() {
    ServiceLocator3
        .adBannerManager
        .value
        .apply {
            deps.logger.d("[AdBannerManager][show]")
            isVisible.value = true
        }
}
