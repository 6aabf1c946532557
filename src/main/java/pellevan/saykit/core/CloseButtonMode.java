/*
 * Lists close-button behaviours, each with a fixed integer id from 0 to 4 in declaration order,
 * and exposes a list of all entries built once from values().
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CloseButtonMode {
    Disabled(0),
    Custom(1),
    Splash(2),
    TimerTop(3),
    TimerBottom(4);

    private static final EnumEntries<CloseButtonMode> entries = EnumEntriesKt.enumEntries(values());
    public static final AdPlacementResolver Companion = new AdPlacementResolver();
    final int id;

    private CloseButtonMode(int id) {
        this.id = id;
    }

    public static EnumEntries<CloseButtonMode> getEntries() {
        return entries;
    }
}
