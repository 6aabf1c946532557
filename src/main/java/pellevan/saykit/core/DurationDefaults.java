/*
 * Static accessor that returns the shared zero DurationHolder constant.
 */
package pellevan.saykit.core;

public abstract class DurationDefaults {
    public static DurationHolder getZeroDuration() {
        return DurationHolder.ZERO;
    }
}
