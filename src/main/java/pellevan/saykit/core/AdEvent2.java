/*
 * Marker interface with no members; EventEmitter.emit accepts any of its implementations.
 */
package pellevan.saykit.core;

public interface AdEvent2 {
}
