package pellevan.saypromo

import pellevan.saypromo.ui.ErrorReporter

/**
 * Each call builds a new ErrorReporter bound to the given component.
 */
class ErrorReporterProvider(
    private val component: Component
) : () -> ErrorReporter
{
    override fun invoke(): ErrorReporter = ErrorReporter(
        component = component,
    )
}
