package pellevan.saykit.core

/**
 * The popup an ads group shows before an interstitial, from the group's show_popup value in the
 * remote config: 0 none, 1 the SDK's own countdown popup, 2 a popup drawn by the game.
 */
enum class AdPopupType(val value: Int) {
    Disabled(0),
    Default(1),
    Custom(2);

    companion object {
        /** Unknown values count as Disabled. */
        @JvmStatic
        fun create(value: Int): AdPopupType = entries.firstOrNull { it.value == value } ?: Disabled
    }
}
