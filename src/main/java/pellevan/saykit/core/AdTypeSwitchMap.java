/*
 * Maps each AdType ordinal to a switch case number: None to 1, Interstitial to 2, Rewarded to 3. A
 * slot left at 0 matches no case.
 */
package pellevan.saykit.core;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$pellevan$saykit$a$AdType;

    static {
        int[] mapping = new int[AdType.values().length];
        // Each assignment is guarded, so a constant missing at runtime leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[AdType.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AdType.Interstitial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AdType.Rewarded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$pellevan$saykit$a$AdType = mapping;
    }
}
