/*
 * Object acting as a no-argument function that returns a new AnrWatchdogHolder on each call.
 */
package pellevan.saykit.core

object AnrWatchdogHolderFactory : () -> AnrWatchdogHolder {
    override fun invoke(): AnrWatchdogHolder {
        return AnrWatchdogHolder()
    }
}
