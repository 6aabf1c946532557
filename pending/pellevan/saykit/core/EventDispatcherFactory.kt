package pellevan.saykit.core

/**
 * Each call builds a new dispatcher from the app dependencies; nothing is cached here.
 */
object EventDispatcherFactory : () -> EventDispatcher {

    override fun invoke(): EventDispatcher {
        val deps = ServiceLocator3.appDependencies()
        return EventDispatcher(deps)
    }
}
