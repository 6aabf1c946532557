/*
 * Copies available and total memory from an ActivityManager.MemoryInfo at construction, so the
 * values stay fixed afterwards.
 */
package pellevan.shared.platform;

import android.app.ActivityManager;

public final class RamSnapshot implements SystemInfo.Ram {

    public final long free;
    public final long total;
    @Override public long getFree() {
        return free;
    }

    @Override
    public long getTotal() {
        return total;
    }

    public RamSnapshot(ActivityManager.MemoryInfo m) {
        free = m.availMem;
        total = m.totalMem;
    }
}
