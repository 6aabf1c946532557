/*
 * Empty CornerMarker that CornerFactory returns for the string bottom-left.
 */
package pellevan.saypromo.ui;

public final class BottomLeftCorner implements CornerMarker {}
