package pellevan.saykit.core

internal object ControllerFactory : () -> SystemInfo {
    override fun invoke(): SystemInfo {
        val deps = ServiceLocator.appDependencies.value
        // Each call builds a fresh ForwardingSystemInfo over the current appDependencies.
        return ForwardingSystemInfo(deps)
    }
}
