/*
 * Names a process type whose number is always 2 and whose name is the label given at construction.
 */
package pellevan.saykit.core;

public final class NamedStringType implements NamedType2 {
    public final String label;

    public NamedStringType(String label) {
        this.label = label;
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final String getName() {
        return this.label;
    }
}
