package pellevan.saykit.core

/**
 * Creates a new uncaught-exception hooks instance, with no dependencies, on each call.
 */
internal object UncaughtExceptionHooksFactory : () -> UncaughtExceptionHooks {
    override fun invoke(): UncaughtExceptionHooks = UncaughtExceptionHooks()
}
