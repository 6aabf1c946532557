/*
 * Holds coroutine dispatchers that are each created lazily on first access, and builds a
 * single-threaded dispatcher whose one worker is a daemon thread named "logic". Because that
 * dispatcher has one thread, work sent to it runs one task at a time, in the order it was
 * submitted.
 */
package pellevan.saykit.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CoroutineDispatchers {
    public final Lazy logicDispatcherLazy = LazyKt.lazy(new StateSupplier(this));
    public final Lazy mainDispatcherLazy = LazyKt.lazy(MainDispatcherProvider.INSTANCE);
    public final Lazy defaultDispatcherLazy = LazyKt.lazy(IoDispatcherProvider.INSTANCE);

    public final ExecutorCoroutineDispatcher createLogicDispatcher() {
        // The thread factory below names each thread it creates and marks it as a daemon; the
        // executor asks for a thread only when it needs a worker.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor((Runnable runnable) -> {
            return createLogicThread(this, runnable);
        });

        return ExecutorsKt.from(executor);
    }

    public final MainCoroutineDispatcher getMainDispatcher() {
        // The first call computes the lazy value and later calls return the same dispatcher; the
        // cast expects the provider to yield a MainCoroutineDispatcher.
        return (MainCoroutineDispatcher) mainDispatcherLazy.getValue();
    }

    public final CoroutineDispatcher getDefaultDispatcher() {
        return (CoroutineDispatcher) defaultDispatcherLazy.getValue();
    }

    public static final Thread createLogicThread(CoroutineDispatchers dispatchers, Runnable runnable) {
        Thread thread = new Thread(runnable, "logic");
        // As a daemon thread, this worker does not keep the JVM running once all non-daemon
        // threads have ended.
        thread.setDaemon(true);
        return thread;
    }
}
