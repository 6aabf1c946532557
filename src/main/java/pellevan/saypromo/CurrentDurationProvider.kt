/*
 * Stateless singleton that returns a new CurrentDuration per call.
 */
package pellevan.saypromo

import pellevan.shared.platform.CurrentDuration

object CurrentDurationProvider : () -> CurrentDuration
{
    override fun invoke(): CurrentDuration = CurrentDuration()
}
