/*
 * Empty marker interface implemented by ReceivedAdEvent and RevenueAdEvent, separate from the
 * AdEventBase hierarchy.
 */
package pellevan.saykit.core;

public interface AdEventTag {
}
