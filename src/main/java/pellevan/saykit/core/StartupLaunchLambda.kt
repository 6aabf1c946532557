/*
 * Waits for the initializer's migration to finish, then starts three startup tasks as concurrent
 * coroutines in scope without waiting for them.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartupLaunchLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val initializer = ServiceLocator.initializer.value
        initializer.awaitMigration()

        scope.launch { initInstallReferrer() }
        scope.launch { PlayingTimeCollection.collect() }

        // Facebook SDK setup alone runs on the default dispatcher.
        scope.launch(ServiceLocator.dispatchers.value.defaultDispatcher) { initializeFacebookSdk() }
    }
}
