/*
 * Stateless ActivityEvent with a shared INSTANCE field that callers can reuse.
 */
package pellevan.saykit.core;

public final class SingletonActivityEvent implements ActivityEvent {
    public static final SingletonActivityEvent INSTANCE = new SingletonActivityEvent();
}
