/*
 * Empty CornerMarker that CornerFactory returns for the string top-left.
 */
package pellevan.saypromo.ui;

public final class TopLeftCorner implements CornerMarker {}
