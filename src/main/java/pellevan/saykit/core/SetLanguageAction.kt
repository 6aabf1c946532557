/*
 * Sets the chosen language on the language manager. When the language stored in app state differs,
 * it saves the new one as the overridden system language while holding the Storage lock, then
 * tracks override_language with its unity code. Both casts throw ClassCastException if the
 * services are of other types.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKitLanguage

internal class SetLanguageAction(private val language: SayKitLanguage) {
    suspend fun execute() {
        val localizedSettings = ServiceLocator.languageManager.value as LocalizedSettings
        localizedSettings.language = language
        val storage = localizedSettings.timer as AppState
        if (storage.language != language) {
            synchronized(Storage) {
                Storage.overriddenSystemLanguage = language
                Storage.saveStorage()
            }
            localizedSettings.storage.track("override_language", param1 = language.unityCode)
        }
    }
}
