/*
 * Abstract base holding a final name set at construction; the two-argument constructor discards
 * its int and delegates to the one-argument form.
 */
package pellevan.saykit.core;

public abstract class NamedBase {
    public NamedBase(String name) {
        this.name = name;
    }

    public NamedBase(String name, int marker) {
        this(name);
    }

    public final String name;
}
