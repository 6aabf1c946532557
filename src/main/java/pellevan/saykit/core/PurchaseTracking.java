/*
 * Empty interface used as a type tag; it declares no methods.
 */
package pellevan.saykit.core;

public interface PurchaseTracking {}
