/*
 * Holds one mutable int setting that starts at 0, read and written through a getter and setter.
 */
package pellevan.saykit.core;

public final class ReloadConfigHolder {
    private int reloadConfig;

    public final int getReloadConfig() {
        return this.reloadConfig;
    }

    public final void setReloadConfig(int i) {
        this.reloadConfig = i;
    }
}
