/*
 * Factory that builds a fresh CurrentDuration on every call, with no caching.
 */
package pellevan.saykit.core

import pellevan.shared.platform.CurrentDuration

internal object CurrentDurationProvider2 : () -> CurrentDuration {
    override fun invoke() = CurrentDuration()
}
