/*
 * Getter contract exposing an EmptyPlugin, a ForwardingTimeProvider and an ErrorReporter.
 */
package pellevan.saykit.core;

public interface AppComponent {
    EmptyPlugin getConfig();

    ForwardingTimeProvider getEventSink();

    ErrorReporter getHttpClient();
}
