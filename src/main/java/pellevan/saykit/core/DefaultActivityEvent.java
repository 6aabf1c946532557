/*
 * Stateless ActivityEvent with a shared INSTANCE field that callers can reuse.
 */
package pellevan.saykit.core;

public final class DefaultActivityEvent implements ActivityEvent {
    public static final DefaultActivityEvent INSTANCE = new DefaultActivityEvent();
}
