/*
 * Marks the possible results of an install referrer query.
 */
package pellevan.saykit.core;

public interface InstallReferrerResult {
}
