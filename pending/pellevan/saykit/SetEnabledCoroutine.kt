package pellevan.saykit

import pellevan.saykit.core.DebugFlags

public class SetEnabledCoroutine(private val enabled: Boolean) {
    public suspend operator fun invoke() {
        // The requested flag is kept so it can be combined with availability.
        DebugFlags.enabled = enabled
        // Effective only when both the requested and the available flag are set.
        DebugFlags.config().enabled = DebugFlags.enabled && DebugFlags.available
    }
}
