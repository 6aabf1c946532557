/*
 * Empty final class with no fields or methods, so it carries no state or behavior.
 */
package pellevan.saykit.core;

public final class Placeholder {
}
