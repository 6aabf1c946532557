package pellevan.saykit.core

object ConsentFlowFactory : () -> ConsentFlow {
    override fun invoke(): ConsentFlow {
        // Throws if appDependencies does not hold an AppDependencies instance at call time.
        return ConsentFlow(ServiceRegistry.appDependencies.value as AppDependencies)
    }
}
