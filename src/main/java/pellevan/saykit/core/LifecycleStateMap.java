/*
 * Holds a table that maps each Lifecycle.State ordinal to a case number from 1 to 5, for use by
 * switch statements over that enum.
 */
package pellevan.saykit.core;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateMap {
    // Ordinal lookup table used by switches over Lifecycle.State.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$State;

    static {
        // The table has one slot per state; any slot not set below stays 0, which matches no case.
        int[] states = new int[Lifecycle.State.values().length];
        try {
            states[Lifecycle.State.INITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[Lifecycle.State.CREATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[Lifecycle.State.STARTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[Lifecycle.State.RESUMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[Lifecycle.State.DESTROYED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$State = states;
    }
}
