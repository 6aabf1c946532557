/*
 * Mutable integer box with one public field that starts at zero.
 */
package pellevan.saykit.core;

public final class Counter {
    public int count;
}
