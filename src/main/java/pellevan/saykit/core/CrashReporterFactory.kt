/*
 * Each invocation builds a new ErrorReporter from ServiceLocator.appDependencies.
 */
package pellevan.saykit.core

internal object CrashReporterFactory : () -> ErrorReporter {
    override fun invoke(): ErrorReporter =
        ErrorReporter(ServiceLocator.appDependencies)
}
