/*
 * Immutable boolean wrapper with shared TRUE and FALSE instances; BoolJsonAdapter writes it to
 * JSON as 1 or 0.
 */
package pellevan.saykit.core;

public final class Bool {
    public final boolean value;

    public static final Bool FALSE = new Bool(false);
    public static final Bool TRUE = new Bool(true);

    public Bool(boolean value) {
        this.value = value;
    }
}
