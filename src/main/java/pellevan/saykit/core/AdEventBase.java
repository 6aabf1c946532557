/*
 * Empty marker interface that every ad event type in this package shares as a common supertype.
 */
package pellevan.saykit.core;

public interface AdEventBase {
}
