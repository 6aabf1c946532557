/*
 * Suspends while the activity playing-time flow is collected into the shared PlayingTimeCollector.
 */
package pellevan.saykit.core

internal object PlayingTimeCollection {
    suspend fun collect() {
        ActivityProvider.playingTimeFlow.collect(PlayingTimeCollector.INSTANCE)
    }
}
