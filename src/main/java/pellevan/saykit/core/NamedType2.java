/*
 * Pairs a numeric type with a name; GameKiller sends both when it kills the process.
 */
package pellevan.saykit.core;

public interface NamedType2 {
    public int getType();

    public String getName();
}
