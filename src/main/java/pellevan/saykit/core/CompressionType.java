/*
 * Enumerates two compression kinds, each carrying a fixed integer code, and exposes a cached
 * entries list and a resolver companion.
 */
package pellevan.saykit.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CompressionType {
    GZIP(1),
    Brotli(2);

    private static final EnumEntries<CompressionType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final CompressionTypeResolver Companion = CompressionTypeResolver.INSTANCE;
    /**
     * Codes start at 1 (GZIP 1, Brotli 2), so this field is always one more than ordinal() and the
     * two must not be swapped.
     */
    final int type;

    public static EnumEntries<CompressionType> getEntries() {
        return $ENTRIES;
    }

    CompressionType(int type) {
        this.type = type;
    }
}
