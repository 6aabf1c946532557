/*
 * Sets the chosen language on SayKit.languageState. The cast throws if that object is not a
 * LocalizedSettings.
 */
package pellevan.saykit

import pellevan.saykit.core.LocalizedSettings

public class SetLanguageCoroutine(
    private val language: SayKitLanguage
) {

    public suspend operator fun invoke() {
        (SayKit.languageState as LocalizedSettings).language = language
    }

}
