/*
 * Creates a TimeDiffer from the shared dependencies on each call, typed as Any.
 */
package pellevan.saykit.core

import pellevan.shared.common.TimeDiffer

object TimeDifferProvider : (() -> Any) {
    override fun invoke(): Any =
        TimeDiffer(ServiceLocator.appDependencies.value.sharedDependencies)
}
