/*
 * The three ad kinds, None among them, with a Kotlin EnumEntries list built once from values() and
 * returned by getEntries.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdType {
    Interstitial,
    None,
    Rewarded;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdType> getEntries() {
        return $ENTRIES;
    }
}
