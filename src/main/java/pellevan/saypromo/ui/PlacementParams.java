/*
 * Params variant that carries one placement string.
 */
package pellevan.saypromo.ui;

public final class PlacementParams implements ParamsMarker {

    public final String placement;

    public PlacementParams(String placement) {
        this.placement = placement;
    }
}
