/*
 * Suspends while passing each banner manager event to the shared AdEventCollector.
 */
package pellevan.saykit.core

internal class BannerEventCollector {
    suspend fun run() {
        ServiceLocator.adBannerManager.value.events.collect(AdEventCollector.INSTANCE)
    }
}
