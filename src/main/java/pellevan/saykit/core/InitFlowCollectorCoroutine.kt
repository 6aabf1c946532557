/*
 * Suspends on the shared install referrer handler's fetch and returns its result.
 */
package pellevan.saykit.core

internal suspend fun initInstallReferrer() =
    ServiceLocator.installReferrerHandler.value.fetchInstallReferrer()
