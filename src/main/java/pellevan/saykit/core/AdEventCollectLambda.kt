/*
 * Forwards each interstitial loader event into InterstitialLoadEventCollector for as long as
 * collection runs.
 */
package pellevan.saykit.core

import kotlinx.coroutines.CoroutineScope

class AdEventCollectLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MaxMediation.interstitialLoader.events.collect { InterstitialLoadEventCollector.emit(it as AdEvent) }
    }
}
