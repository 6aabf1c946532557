package pellevan.saykit.core

import kotlin.time.Duration

/**
 * The interstitial limits live updates receive: the min playing time and the show timeout.
 */
class TimeRange2(val startMillis: Duration, val endMillis: Duration)
