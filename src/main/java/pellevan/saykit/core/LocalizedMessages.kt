/*
 * Turns an error code and up to five optional arguments into a SayKitLocalization, using the game
 * messages of the current remote config. localize filters those messages by code, picks one at
 * random and chooses the text column for the current language; every language but English goes
 * through localizeWithFallback, which substitutes English when the translation is missing. All
 * paths end in formatPlaceholders, which fills the {1} to {5} tokens. Nothing is cached between
 * calls, so config and language are read fresh each time.
 */
package pellevan.saykit.core

import pellevan.saykit.SayKitLanguage
import pellevan.saykit.SayKitLocalization
import pellevan.shared.util.isEmpty

internal class LocalizedMessages(
    private val delegate: AppDependencies,
) : LocalizationSource {

    /**
     * Returns NotFound, Translated or Default. A null argument leaves its token in place, so with
     * arg3 null a text "Lost {3}" comes back as "Lost {3}", and arguments with no matching token
     * are ignored.
     */
    fun localize(
        errorCode: String,
        arg1: String?,
        arg2: String?,
        arg3: String?,
        arg4: String?,
        arg5: String?,
    ): SayKitLocalization {
        // Every message whose code equals errorCode is a candidate, so several config entries
        // sharing one code act as alternative wordings; codes match exactly and case-sensitively.
        val messages = RemoteConfigManager.currentConfig.game_messages.filter { message ->
            message.code == errorCode
        }
        // An unknown code, or an empty message list in the config, yields NotFound carrying the
        // code instead of any text.
        if (messages.isEmpty()) {
            return SayKitLocalization.NotFound(errorCode)
        }

        // random() picks uniformly from the matches, so repeated calls with the same code may
        // return different wordings; with a single match it is always that one.
        val localizedMessage = messages.random()

        // Language is read on every call, so a changed setting applies to the next lookup; the
        // cast fails if the language manager is not LocalizedSettings.
        return when ((ServiceLocator.languageManager.value as LocalizedSettings).language) {
            // English skips the fallback check: a null or empty English text still returns
            // Translated, with an empty string once placeholders are filled.
            SayKitLanguage.English ->
                SayKitLocalization.Translated(
                    errorCode,
                    formatPlaceholders(localizedMessage.textEnglish, arg1, arg2, arg3, arg4, arg5),
                )

            // Each other language passes its own column with English as the fallback; for example,
            // Arabic with an empty textArabic, textEnglish "Hi {1}" and arg1 "Sam" gives
            // Default(errorCode, "Hi Sam").
            SayKitLanguage.Arabic ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textArabic,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Chinese ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textChinese,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.French ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textFrench,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.German ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textGerman,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Hindi ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textHindi,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Indonesian ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textIndonesian,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Italian ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textItalian,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Japanese ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textJapanese,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Korean ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textKorean,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Polish ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textPolish,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Portuguese ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textPortuguese,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Russian ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textRussian,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Spanish ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textSpanish,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Thai ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textThai,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Turkish ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textTurkish,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            SayKitLanguage.Ukrainian ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textUkrainian,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )

            // The when has no else branch, so as an expression it must cover every SayKitLanguage
            // value; a new language will not compile until a branch is added here.
            SayKitLanguage.Vietnamese ->
                localizeWithFallback(
                    errorCode,
                    localizedMessage.textVietnamese,
                    localizedMessage.textEnglish,
                    arg1,
                    arg2,
                    arg3,
                    arg4,
                    arg5,
                )
        }
    }

    /**
     * Both helpers read no instance state and take the same five nullable arguments that localize
     * receives.
     */
    companion object {
        // An empty translation falls back to the English text, reported as Default
        private fun localizeWithFallback(
            errorCode: String,
            translatedText: String?,
            englishText: String?,
            arg1: String?,
            arg2: String?,
            arg3: String?,
            arg4: String?,
            arg5: String?,
        ): SayKitLocalization {
            // isNullOrEmpty treats null and "" alike, but a whitespace-only translation such as "
            // " counts as present and is returned as Translated.
            return if (translatedText.isNullOrEmpty()) {
                // englishText is not checked here, so when both texts are missing the result is
                // Default with an empty string.
                SayKitLocalization.Default(
                    errorCode,
                    formatPlaceholders(englishText, arg1, arg2, arg3, arg4, arg5),
                )
            } else {
                SayKitLocalization.Translated(
                    errorCode,
                    formatPlaceholders(translatedText, arg1, arg2, arg3, arg4, arg5),
                )
            }
        }

        /**
         * Only the exact tokens {1} to {5} are replaced, each at every occurrence; tokens such as
         * {0}, {6} or { 1} pass through unchanged.
         */
        private fun formatPlaceholders(
            text: String?,
            arg1: String?,
            arg2: String?,
            arg3: String?,
            arg4: String?,
            arg5: String?,
        ): String {
            // Replacement runs in order 1 to 5, so an argument containing "{2}" is itself replaced
            // by arg2; for example, arg1 = "{2}" and arg2 = "x" turn "{1}" into "x".
            // A text missing from the config reads as empty.
            var result = text.orEmpty()
            // A null argument skips its step and keeps the token, while an empty argument deletes
            // it; for example, "A{1}B" with arg1 "" gives "AB".
            if (arg1 != null) {
                result = result.replace("{1}", arg1)
            }
            if (arg2 != null) {
                result = result.replace("{2}", arg2)
            }
            if (arg3 != null) {
                result = result.replace("{3}", arg3)
            }
            if (arg4 != null) {
                result = result.replace("{4}", arg4)
            }
            if (arg5 != null) {
                result = result.replace("{5}", arg5)
            }
            // Earlier steps are never re-run, so an arg5 containing "{1}" stays literal in the
            // result because the {1} step already ran.
            return result
        }
    }
}
