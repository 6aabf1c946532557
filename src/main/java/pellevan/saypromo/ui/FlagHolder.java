/*
 * Mutable box for one boolean that defaults to false and has no synchronization.
 */
package pellevan.saypromo.ui;

public final class FlagHolder {
    public boolean flag;
}
