package pellevan.saykit.core

/**
 * Names the game's player-prefs file: the host engine keeps its PlayerPrefs, which the SDK shares
 * (the SAYKIT_* keys), in the shared preferences file "<package>.v2.playerprefs".
 */
internal class ProfileData(deps: AppDependencies) {
    /**
     * Example: package com.example.game gives com.example.game.v2.playerprefs.
     */
    @JvmField
    val preferencesName: String = deps.context.packageName + ".v2.playerprefs"
}
