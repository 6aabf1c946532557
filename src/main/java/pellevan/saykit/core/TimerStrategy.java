/*
 * Defines a strategy that passes the name "timer" and 0 to NamedBase and adds nothing else.
 */
package pellevan.saykit.core;

public final class TimerStrategy extends NamedBase {
    public TimerStrategy() {
        super("timer", 0);
    }
}
