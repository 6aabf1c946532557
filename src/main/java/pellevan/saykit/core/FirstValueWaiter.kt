/*
 * Suspends until the owner's events give a value that matches the predicate, and returns that
 * value.
 */
package pellevan.saykit.core

import kotlinx.coroutines.flow.first

class FirstValueWaiter(private val owner: AdBannerManager, private val predicate: suspend (Any) -> Boolean) {
    suspend fun run(): Any? {
        // If the events flow completes with no match, first throws NoSuchElementException.
        return owner.events.first(predicate)
    }
}
