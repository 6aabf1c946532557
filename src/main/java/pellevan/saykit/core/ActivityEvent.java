package pellevan.saykit.core;

/**
 * One state of the current activity, as held by ActivityProvider.activityState. States that carry
 * an activity implement ActivityProviderBase.
 */
public interface ActivityEvent {
}
