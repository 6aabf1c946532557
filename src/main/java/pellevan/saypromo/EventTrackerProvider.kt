/*
 * Each invocation builds a new EventTracker from the shared Component.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.EventTracker

class EventTrackerProvider(
    private val component: Component
) : () -> EventTracker
{
    override fun invoke(): EventTracker = EventTracker(
        component,
    )
}
