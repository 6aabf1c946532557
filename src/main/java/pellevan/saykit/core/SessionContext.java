/*
 * Contract supplying the clock, session store, error reporter and id generator that session
 * tracking needs.
 */
package pellevan.saykit.core;

import pellevan.shared.common.IdGenerator;
import pellevan.shared.platform.CurrentDuration;

public interface SessionContext {
    CurrentDuration getCurrentDuration();
    EmptyPlugin getSessionStore();
    ErrorReporter getHttpClient();
    IdGenerator getIdGenerator();
}
