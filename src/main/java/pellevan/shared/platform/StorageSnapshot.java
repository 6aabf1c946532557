/*
 * Holds free and total byte counts for main storage and for an SD volume, read once from StatFs
 * objects at construction.
 */
package pellevan.shared.platform;

import android.os.StatFs;

public final class StorageSnapshot implements SystemInfo.Storage {

    public final long mainFree;
    public final long mainTotal;
    public final long sdFree;
    public final long sdTotal;

    @Override public long getMainFree() {
        return mainFree;
    }

    @Override
    public long getMainTotal() {
        return mainTotal;
    }

    @Override
    public long getSdFree() {
        return sdFree;
    }

    @Override
    public long getSdTotal() {
        return sdTotal;
    }

    /**
     * Either StatFs may be null. In that case both the free and total values for that volume
     * become 0, instead of the call failing.
     */
    public StorageSnapshot(StatFs main, StatFs sd) {
        mainFree = main != null ? main.getAvailableBytes() : 0;
        mainTotal = main != null ? main.getTotalBytes() : 0;
        sdFree = sd != null ? sd.getAvailableBytes() : 0;
        sdTotal = sd != null ? sd.getTotalBytes() : 0;
    }
}
