/*
 * Empty marker interface with no members.
 */
package pellevan.saykit.core;

public interface ProcessMarker {
}
