/*
 * Turns each save-mode toggle into one sk_save_mode event that names the new mode.
 */
package pellevan.saykit.core

class SaveModeListener(val owner: StateTracker) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val mode = if (enabled) "save_mode_enabled" else "save_mode_disabled"
        owner.scheduler.track("sk_save_mode", extra = mode)
    }
}
