/*
 * Immutable pair of long times, allTime and currentTime, with value equality, a matching hash and
 * a readable toString.
 */
package pellevan.saypromo.ui;

public final class Progress {
    public final long allTime;
    public final long currentTime;

    public Progress(long allTime, long currentTime) {
        this.allTime = allTime;
        this.currentTime = currentTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        Progress progress = (Progress) obj;
        return this.allTime == progress.allTime && this.currentTime == progress.currentTime;
    }

    @Override
    public int hashCode() {
        // Combines both fields as 31*hash(allTime)+hash(currentTime), so equal objects hash the
        // same and swapped values usually differ.
        return (Long.hashCode(this.allTime) * 31) + Long.hashCode(this.currentTime);
    }

    @Override
    public String toString() {
        return "Progress(allTime=" + this.allTime + ", currentTime=" + this.currentTime + ')';
    }
}
