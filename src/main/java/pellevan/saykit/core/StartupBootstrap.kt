package pellevan.saykit.core

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * The SDK's start-up work (migration, then install referrer and Facebook init). Both entry points,
 * SayKitContentProvider and SayKit.attachActivity, reach it; the work runs once per process.
 */
internal class StartupBootstrap(private val components: ModuleComponents) {
    private val started = AtomicBoolean(false)

    /** Launches [onStart] on the SDK scope and returns at once. */
    fun start() {
        // Returns before onStart runs, so callers cannot assume the work is done.
        ServiceLocator.appScope.value.launch { onStart() }
    }

    /** Runs the start-up work; a second call, from either entry point, does nothing. */
    suspend fun onStart() {
        // Only the first caller passes, even when both entry points race. The flag never resets,
        // so a start that throws is not retried.
        if (!started.compareAndSet(false, true)) return
        components.log.debug("[Startup] start")
        StartupLaunchLambda().invoke(ServiceLocator.appScope.value)
    }
}
