package pellevan.saykit

import pellevan.saykit.core.DebugFlags

public class SetEnabledCoroutine(private val enabled: Boolean) {
    public suspend operator fun invoke() {
        // The requested flag is kept so it can be combined with availability.
        DebugFlags.debugDefaultOn = enabled
        // Effective only when both the requested and the available flag are set.
        DebugFlags.getLogger().enabled = DebugFlags.debugDefaultOn && DebugFlags.debugEnabled
    }
}
