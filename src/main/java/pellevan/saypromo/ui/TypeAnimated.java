/*
 * ActionType that AdShowController picks for type code 2.
 */
package pellevan.saypromo.ui;

public final class TypeAnimated implements ActionType {}
