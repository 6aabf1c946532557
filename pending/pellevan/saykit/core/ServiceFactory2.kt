package pellevan.saykit.core

/**
 * Each call returns a new StateTracker over the shared AppDependencies.
 */
private fun createStateTracker() = StateTracker(get<AppDependencies>())
