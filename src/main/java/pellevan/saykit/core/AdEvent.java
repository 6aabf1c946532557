/*
 * Common marker type for ad events, such as the two MAX ad wrappers.
 */
package pellevan.saykit.core;

public interface AdEvent {
}
