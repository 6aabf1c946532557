/*
 * ActionType that AdShowController picks for any code other than 1, 2 or 3.
 */
package pellevan.saypromo.ui;

public final class TypeDefault implements ActionType {}
