/*
 * Maps a numeric id to the CloseButtonMode whose id matches it, returning Disabled for any id that
 * matches none of the four listed modes.
 */
package pellevan.saykit.core

internal class AdPlacementResolver {
    fun create(id: Int): CloseButtonMode {
        return when (id) {
            CloseButtonMode.Custom.id -> CloseButtonMode.Custom
            CloseButtonMode.Splash.id -> CloseButtonMode.Splash
            CloseButtonMode.TimerTop.id -> CloseButtonMode.TimerTop
            CloseButtonMode.TimerBottom.id -> CloseButtonMode.TimerBottom
            else -> CloseButtonMode.Disabled
        }
    }
}
