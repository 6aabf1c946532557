/*
 * Names a process type whose number is set by the caller and whose name is always "Game".
 */
package pellevan.saykit.core;

public final class GameNameType implements NamedType2 {
    public final int type;

    public GameNameType(int type) {
        this.type = type;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final String getName() {
        return "Game";
    }
}
