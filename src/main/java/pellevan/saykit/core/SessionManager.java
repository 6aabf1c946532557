/*
 * Hands out a session id and starts a new one whenever more than two minutes have passed since the
 * previous request. A new id comes from generate(16), is set as a Crashlytics custom key and is
 * saved to the session store; otherwise the cached id is returned. Every call moves lastDuration
 * forward, so the gap is measured between calls, not from the start of the session.
 */
package pellevan.saykit.core;

import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;

import kotlin.time.Duration;

import pellevan.saypromo.ui.Durations;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import pellevan.shared.common.IdGenerator;
import pellevan.shared.platform.CurrentDuration;

public final class SessionManager implements SessionContext {
    public final SessionContext parent;
    public long lastDuration;
    public String sessionId;

    public SessionManager(AppDependencies sessionContext) {
        this.parent = sessionContext;
        // Starting at zero means the first call sees a gap equal to the current clock value: it
        // starts a session if that exceeds two minutes, and otherwise returns the empty id.
        this.lastDuration = Durations.zero();
        this.sessionId = "";
    }

    @Override
    public CurrentDuration getCurrentDuration() {
        return this.parent.getCurrentDuration();
    }

    @Override
    public EmptyPlugin getSessionStore() {
        return this.parent.getSessionStore();
    }

    @Override
    public ErrorReporter getHttpClient() {
        return this.parent.getHttpClient();
    }

    @Override
    public IdGenerator getIdGenerator() {
        return this.parent.getIdGenerator();
    }

    public final synchronized String refreshSessionId() {
        String generate;
        long value_UwyO8pc = this.parent.getCurrentDuration().getValue_UwyO8pc();
        long minus_LRDsOJo = Durations.minus(value_UwyO8pc, this.lastDuration);
        // Updated on every call, including calls that keep the session, so calls made less than
        // two minutes apart keep one session going indefinitely.
        this.lastDuration = value_UwyO8pc;
        Duration.Companion companion = kotlin.time.Duration.Companion;
        // More than two minutes since the previous call starts a new session.
        if (Durations.compare(minus_LRDsOJo, DurationKt.toDuration(2, DurationUnit.MINUTES)) > 0) {
            // Example: calls at 0:30 and 3:00 are 2:30 apart, over two minutes, so a new id is
            // made; calls at 3:00 and 4:59 are 1:59 apart, so the id is kept, and a gap of exactly
            // two minutes also keeps it.
            generate = this.parent.getIdGenerator().generate(16);
            this.parent.getHttpClient().getClass();
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).setCustomKey("session", generate);
            ((SessionStore) this.parent.getSessionStore()).saveLastSession(generate);
            this.sessionId = generate;
        } else {
            generate = this.sessionId;
        }
        return generate;
    }
}
