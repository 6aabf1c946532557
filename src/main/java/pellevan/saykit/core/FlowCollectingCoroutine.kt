/*
 * Collects timer ticks into a LiveUpdateTickCollector bound to this manager, suspending until the
 * flow ends.
 */
package pellevan.saykit.core

internal suspend fun LiveUpdatesManager.collectLiveUpdateTicks() {
    timer.updates.collect(LiveUpdateTickCollector(this))
}
