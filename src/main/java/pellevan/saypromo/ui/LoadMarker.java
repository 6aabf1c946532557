/*
 * Empty class returned by LoadComponent.getLoadMarker.
 */
package pellevan.saypromo.ui;

public final class LoadMarker {}
