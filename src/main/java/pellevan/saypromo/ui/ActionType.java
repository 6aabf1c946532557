/*
 * Marker type for the kind of action a DelayedAction carries.
 */
package pellevan.saypromo.ui;

public interface ActionType {}
