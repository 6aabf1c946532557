/*
 * Empty CornerMarker that CornerFactory returns for the string top-right.
 */
package pellevan.saypromo.ui;

public final class TopRightCorner implements CornerMarker {}
