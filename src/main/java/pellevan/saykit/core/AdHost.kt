package pellevan.saykit.core

import android.content.Context

/**
 * What the banner web loader needs from its host: logging, the Amazon bid loader and a context.
 */
internal interface AdHost {
    val logger: SdkLogger
    val adPlacement: AmazonAdLoader
    /**
     * Any Context the implementer chooses; the interface does not fix its kind.
     */
    val context: Context
}
