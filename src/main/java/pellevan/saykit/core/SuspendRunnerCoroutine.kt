/*
 * Suspending wrapper that runs this manager's requestRating and returns its result.
 */
package pellevan.saykit.core

internal suspend fun RateAppManager.runRequestRating() = requestRating()
