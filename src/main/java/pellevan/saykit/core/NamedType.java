/*
 * Immutable name holder implementing NamedType2; getType always reports 1, whatever the name.
 */
package pellevan.saykit.core;

public final class NamedType implements NamedType2 {
    public final String name;

    public NamedType(String str) {
        this.name = str;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getType() {
        return 1;
    }
}
