package pellevan.saykit.core

internal class InitStateCollector {
    suspend fun run() {
        // Suspends for as long as the banner events flow keeps emitting.
        (ServiceLocator.adBannerManager.value as AdBannerManager).events.collect(AdEventCollector.INSTANCE)
    }
}
