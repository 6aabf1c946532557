/*
 * Empty interface; EventTracker implements it, and PlacementRepository casts it back to
 * EventTracker.
 */
package pellevan.saypromo.ui;

public interface DeviceInfo {

}
