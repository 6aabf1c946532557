package pellevan.saykit.core

import android.content.Context

/**
 * What the shared-preferences builders need: the context and the name of the preferences file.
 */
internal class PrefsHolder(deps: AppDependencies) {
    val context: Context = deps.context
    /**
     * Builds profileData if needed; the name is that of the game's player-prefs file.
     */
    val prefsName: String = ServiceLocator.profileData.value.preferencesName
}
