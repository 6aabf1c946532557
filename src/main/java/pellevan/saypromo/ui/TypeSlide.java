/*
 * ActionType that AdShowController picks for type code 1.
 */
package pellevan.saypromo.ui;

public final class TypeSlide implements ActionType {}
