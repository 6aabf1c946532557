/*
 * Builds a new CurrentDateTime from the app's shared dependencies on each call; nothing is kept
 * between calls.
 */
package pellevan.saykit.core

import pellevan.shared.common.CurrentDateTime

internal object CurrentDateTimeProvider : () -> CurrentDateTime {
    override fun invoke(): CurrentDateTime {
        return CurrentDateTime(ServiceLocator.appDependencies.value.sharedDependencies)
    }
}
