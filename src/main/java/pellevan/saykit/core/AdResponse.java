/*
 * Marker type implemented by the Amazon bid result holder and the Amazon error result holder.
 */
package pellevan.saykit.core;

public interface AdResponse {
}
