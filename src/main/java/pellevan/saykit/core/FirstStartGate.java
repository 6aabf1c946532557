/*
 * Captures whether this is the first start, then marks first start as done so that later instances
 * read false.
 */
package pellevan.saykit.core;

public final class FirstStartGate implements SettingsHolder {
    public final boolean firstStartFlag;
    public final SettingsHolder parent;

    public FirstStartGate(AppDependencies parent) {
        this.parent = parent;
        // This read must happen before markFirstStartDone; reversing the two calls would always
        // capture false.
        this.firstStartFlag = ((AppState) getSettings()).isFirstStart();
        ((AppState) getSettings()).markFirstStartDone();
    }

    @Override
    public Settings2 getSettings() {
        return parent.getSettings();
    }
}
