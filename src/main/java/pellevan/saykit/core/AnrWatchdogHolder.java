/*
 * Starts an ANR watchdog that passes each detected application-not-responding error to the given
 * handler; the listener routes every error through dispatchAnr.
 */
package pellevan.saykit.core;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import kotlin.jvm.functions.Function1;
import pellevan.saypromo.ui.Durations;

public final class AnrWatchdogHolder {
    public static void start(long timeout, AnrReportHandler handler) {
        final Function1 reportUseCase = handler;
        // The timeout is converted to whole milliseconds and narrowed to int, which is the type
        // the watchdog constructor takes.
        int timeoutMs = (int) Durations.inWholeMilliseconds(timeout);

        ANRWatchDog anrWatchDog = new ANRWatchDog(timeoutMs);
        anrWatchDog.setANRListener((error) -> {
            dispatchAnr(reportUseCase, error);
        });

        // Reports ANRs even while a debugger is attached, and reports only the main thread's
        // stack.
        anrWatchDog.setIgnoreDebugger(true);
        anrWatchDog.setReportMainThreadOnly();
        anrWatchDog.start();
    }

    public static final void dispatchAnr(Function1 useCase, ANRError error) {
        useCase.invoke(error);
    }
}
