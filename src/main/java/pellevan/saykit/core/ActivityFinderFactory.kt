/*
 * Factory that returns a new ActivityFinder on every call.
 */
package pellevan.saykit.core

internal fun createActivityFinder(): ActivityFinder =
    ActivityFinder()
