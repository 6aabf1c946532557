/*
 * Empty CornerMarker that CornerFactory returns for the string bottom-right.
 */
package pellevan.saypromo.ui;

public final class BottomRightCorner implements CornerMarker {}
