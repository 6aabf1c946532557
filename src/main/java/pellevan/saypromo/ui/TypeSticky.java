/*
 * ActionType that AdShowController picks for type code 3.
 */
package pellevan.saypromo.ui;

public final class TypeSticky implements ActionType {}
