/*
 * NamedBase subtype that always passes "imp" and 0 to the NamedBase constructor.
 */
package pellevan.saykit.core;

public final class ImpressionSkipType extends NamedBase {
    public ImpressionSkipType() {
        super("imp", 0);
    }
}
