/*
 * Installs a process-wide default uncaught-exception handler that first hands the throwable to a
 * crash handler and then to whichever default handler was set before.
 */
package pellevan.saykit.core;

import kotlin.jvm.functions.Function1;

public final class UncaughtExceptionHooks {
    public static void installCrashHandler(CrashReportHandler crashHandler) {
        // The previous handler is captured before being replaced so it can still be called;
        // without this, the earlier handling would be lost.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Calling this twice chains the handlers: the second call captures the first lambda as
        // previous, so a crash runs the second handler, then the first, then the original default.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> dispatchUncaught(crashHandler, previousHandler, thread, throwable));
    }

    public static void dispatchUncaught(
            Function1 crashHandler,
            Thread.UncaughtExceptionHandler previousHandler,
            Thread thread,
            Throwable throwable) {
        // If the crash handler throws, the previous handler is never reached.
        crashHandler.invoke(throwable);
        // Null when no default handler existed before, in which case handling ends after the crash
        // handler.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
