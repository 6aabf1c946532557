/*
 * Suspends while ImpressionLogManager tracks the revenue of volume for target.
 */
package pellevan.saykit.core

internal class PlaybackRateUpdater(
    private val target: BidInfo,
    private val volume: Float
) {
    suspend fun update() {
        ImpressionLogManager.trackRevenue(target, volume)
    }
}
