package pellevan.saykit.core

import pellevan.saykit.SayKit
import pellevan.saykit.SayKitLanguage

internal class SetLanguageAction(private val language: SayKitLanguage) {
    suspend fun execute() {
        // Both casts throw ClassCastException if the objects are of other types.
        val localizedSettings = SayKit.languageState as LocalizedSettings
        localizedSettings.language = language
        val storage = localizedSettings.provider.timer as AppState
        // Persisting and logging happen only when the language differs from the stored one; the
        // in-memory language is set every time.
        if (storage.language != language) {
            // The override is written and saved under the storage lock, so a concurrent save
            // cannot persist a half-updated state.
            synchronized(Storage.lock) {
                Storage.overriddenSystemLanguage = language
                Storage.saveStorage()
            }
            localizedSettings.provider.storage.logEvent("override_language", params = language.unityCode)
        }
    }
}
