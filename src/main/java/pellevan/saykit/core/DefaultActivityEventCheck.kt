/*
 * Predicate accepting an ActivityEvent only when it is a DefaultActivityEvent.
 */
package pellevan.saykit.core

class DefaultActivityEventCheck : suspend (ActivityEvent) -> Boolean {
    override suspend fun invoke(event: ActivityEvent) = event is DefaultActivityEvent
}
