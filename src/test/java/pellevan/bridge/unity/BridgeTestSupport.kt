package pellevan.bridge.unity

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Lets the main looper run until [done] holds or [seconds] have passed (the SDK works on its own
 * threads and posts back); [step] moves the looper's clock on each turn.
 */
fun runUntil(seconds: Int, step: Duration = Duration.ZERO, done: () -> Boolean): Boolean {
    // The deadline uses the wall clock, because the SDK's threads run in real time. For example,
    // 10 seconds gives 10 000 ms.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done() && System.currentTimeMillis() < end) {
        // With a zero step this runs the tasks due now without moving the looper clock. A nonzero
        // step also moves the clock, so delayed posts come due.
        shadowOf(Looper.getMainLooper()).idleFor(step)
        // The sleep gives the SDK's background threads time to work between turns.
        Thread.sleep(20)
    }
    // The last idle runs what was posted during the final sleep. done is then checked once more,
    // so a condition met at the deadline still returns true.
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}

/** The game's callbacks, doing nothing; a test overrides those it records. */
open class QuietCallback : SayKitBridgeCallback {
    override fun onAdDisplayed(type: String, json: String) = Unit
    override fun onAdRevenuePaid(type: String, json: String) = Unit
    override fun onAdShown(type: String, time: String, network: String, creativeId: String) = Unit
    override fun onInAppProductChecked(json: String) = Unit
    override fun onInitStateChanged(number: Int, progress: Float) = Unit
    override fun onInterstitialClosed() = Unit
    override fun onNotificationTokenReceived(token: String) = Unit
    override fun onRemoteConfigUpdated(path: String) = Unit
    override fun onRewardedClosed(rewarded: Boolean) = Unit
    override fun onSayCatalogueShown(placement: String) = Unit
}
