/*
 * Runs the AdsManager watchdog loop, suspending for as long as that loop runs.
 */
package pellevan.saykit.core

suspend fun StartupCoroutine(): Unit {
    AdsManager.runWatchdogLoop()
}
