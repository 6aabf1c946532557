package pellevan.saykit.core

/**
 * The popup an ads group shows before an interstitial, from the group's show_popup value in the
 * remote config; the ids are CloseButtonMode's: 0 none, 1 a popup drawn by the game, 2 splash,
 * 3 and 4 a timer at the top or bottom.
 */
enum class AdPopupType(val value: Int) {
    Disabled(0),
    Custom(1),
    Splash(2),
    TimerTop(3),
    TimerBottom(4);

    /**
     * create never fails: any id outside 0..4, negative ones included, maps to Disabled, so no
     * popup is shown.
     */
    companion object {
        /** Unknown values count as Disabled. */
        @JvmStatic
        fun create(value: Int): AdPopupType = entries.firstOrNull { it.value == value } ?: Disabled
    }
}
