/*
 * Params variant that carries two strings, first and second.
 */
package pellevan.saypromo.ui;

public final class DualStringParams implements ParamsMarker {

    public final String first;

    public final String second;

    public DualStringParams(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
