/*
 * Empty interface shared by EventParams, PlacementParams and DualStringParams.
 */
package pellevan.saypromo.ui;

public interface ParamsMarker {

}
