/*
 * Maps an integer flag to a boolean: only 1 gives true, so 0, 2 or -1 all give false.
 */
package pellevan.saykit.core;

public abstract class FlagConverter {
    public static final boolean toBoolean(int flag) {
        return (flag == 1) ? true : false;
    }
}
