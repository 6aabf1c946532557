/*
 * Turns a localization key into display text and falls back to the key itself when no entry is
 * found.
 */
package pellevan.saykit.core;

import kotlin.NoWhenBranchMatchedException;

import pellevan.saykit.SayKitLocalization;

public abstract class LocalizedText {
    public static String resolveText(LocalizationSource localizationSource, String str) {
        // The source must actually be a LocalizedMessages, or the cast throws ClassCastException.
        SayKitLocalization local = ((LocalizedMessages) localizationSource).localize(str, null, null, null, null, null);
        if (local instanceof SayKitLocalization.Default) {
            return ((SayKitLocalization.Default) local).getText();
        } else if (local instanceof SayKitLocalization.NotFound) {
            return local.getKey();
        } else if (local instanceof SayKitLocalization.Translated) {
            return ((SayKitLocalization.Translated) local).getText();
        } else {
            // Reached only if localize returns a SayKitLocalization subtype other than these
            // three.
            throw new NoWhenBranchMatchedException();
        }
    }
}
