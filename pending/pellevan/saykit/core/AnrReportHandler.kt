package pellevan.saykit.core

import android.util.Log

internal class AnrReportHandler(
    private val owner: GameKiller,
    private val premiumKillMode: PremiumKillMode?,
) : (Throwable) -> Unit {

    override fun invoke(anr: Throwable) {
        // The stack trace goes to logcat only when logging is enabled; analytics always gets it.
        if (owner.delegate.log.enabled) Log.w("[SayKit][${Thread.currentThread().name}]", "[AnrTracker]", anr)
        val processMark = owner.delegate.processInfo.mark
        // No active activities counts as background, reported as value 0; foreground is 1.
        val isBackground = owner.delegate.timers.activityCount == 0
        var trace = anr.stackTraceToString()
        // Trace is cut to its first 3000 characters, and the same cut text goes to the kill call.
        if (trace.length > 3000) {
            trace = trace.substring(0, 3000)
        }
        owner.delegate.analytics.logEvent(
            "anr",
            isCritical = true,
            isInstant = true,
            type = processMark.type,
            value = if (isBackground) 0 else 1,
            details = trace,
            extra = processMark.name,
        )
        if (premiumKillMode != null) {
            val isSpecial = processMark is SpecialProcessMark
            // Each kill mode decides from the mark kind and the background state whether to kill
            val shouldKill = when (premiumKillMode.ordinal) {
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
