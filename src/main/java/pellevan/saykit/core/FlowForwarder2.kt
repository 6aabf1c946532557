/*
 * Unwraps each recorded ad and emits its MaxAd to downstream, suspending until the source flow
 * completes.
 */
package pellevan.saykit.core

import com.applovin.mediation.MaxAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun Flow<MaxAdRecorded>.forwardMaxAds(downstream: FlowCollector<MaxAd>) =
    collect(MaxAdMapper(downstream))
