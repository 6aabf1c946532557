/*
 * Maps each SayKitLanguage constant's ordinal to a fixed number from 1 to 18, so code can branch
 * on these numbers without depending on the order in which the enum declares its constants.
 */
package pellevan.saykit.core;

import pellevan.saykit.SayKitLanguage;

public abstract class LanguageSwitchMap {
    /**
     * Indexed by ordinal; a constant that is not listed below keeps 0, which matches none of the
     * assigned numbers.
     */
    public static final int[] $SwitchMap$pellevan$saykit$SayKitLanguage;

    static {
        // Sized from values() during class initialization, so the table covers every constant
        // present at run time.
        int[] ordinals = new int[SayKitLanguage.values().length];
        // Each entry is guarded separately: if a named constant is absent from the enum at run
        // time, its NoSuchFieldError is swallowed and only that slot stays 0, while the other
        // entries are still filled.
        try {
            ordinals[SayKitLanguage.Arabic.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Chinese.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // English always maps to 3 whatever its ordinal is; for example, if English were
            // declared first (ordinal 0), slot 0 would hold 3.
            ordinals[SayKitLanguage.English.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.French.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.German.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Hindi.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Indonesian.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Italian.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Japanese.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Korean.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Polish.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Portuguese.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Russian.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Spanish.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Thai.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Turkish.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Ukrainian.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SayKitLanguage.Vietnamese.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned once, after all entries are set, so no reader sees a partly filled table
        // through this field.
        $SwitchMap$pellevan$saykit$SayKitLanguage = ordinals;
    }
}
