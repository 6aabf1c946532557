/*
 * Logs a caught ANR, records it as an "anr" system event with a trimmed trace, the process mark
 * and a foreground flag. When a kill mode is set, it then decides whether to ask the owner to kill
 * the process.
 */
package pellevan.saykit.core

import android.util.Log

internal class AnrReportHandler(
    private val owner: GameKiller,
    private val killMode: AnrTrackingMode?,
) : (Throwable) -> Unit {

    override fun invoke(anr: Throwable) {
        if (owner.delegate.log.enabled) Log.w("[SayKit][${Thread.currentThread().name}]", "[AnrTracker]", anr)
        val processMark = owner.delegate.processInfo.info
        // Any activity state other than ActivityProviderImplC counts as background.
        val isBackground = ActivityProvider.activityState.value !is ActivityProviderImplC
        var trace = anr.stackTraceToString()
        // Traces over 3000 characters keep only their first 3000, and the same text goes to the
        // event and to kill.
        if (trace.length > 3000) {
            trace = trace.substring(0, 3000)
        }
        EventUtils.logEvent(
            owner.delegate.scheduler,
            "anr",
            isSystem = true,
            isDebug = true,
            intValue1 = processMark.type,
            intValue2 = if (isBackground) 0 else 1,
            stringValue1 = trace,
            stringValue2 = processMark.name,
        )
        if (killMode != null) {
            // The marks set while ads run are special; the game's own mark is not.
            val isSpecial = processMark !is GameNameType
            // Each kill mode decides from the mark kind and the background state whether to kill
            val shouldKill = when (killMode.ordinal) {
                0 -> !isSpecial
                1 -> !isSpecial || isBackground
                2 -> !isSpecial && isBackground
                3 -> isBackground
                4 -> true
                5 -> isSpecial && isBackground
                else -> false
            }
            if (shouldKill) {
                owner.kill(processMark, isBackground, trace)
            }
        }
    }

}
