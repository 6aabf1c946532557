package pellevan.saykit.core

/**
 * Casts the shared dependency container to ModuleComponents; it fails with ClassCastException if
 * another type is registered.
 */
internal fun createMediationController(): Any {
    val delegatingComponents = ServiceLocator.appDependencies.value as ModuleComponents
    return MediationController(delegatingComponents)
}
