/*
 * Params variant that carries one event name.
 */
package pellevan.saypromo.ui;

public final class EventParams implements ParamsMarker {

    public final String name;

    public EventParams(String name) {
        this.name = name;
    }
}
