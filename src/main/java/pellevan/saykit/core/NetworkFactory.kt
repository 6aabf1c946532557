/*
 * Each call builds a new EventPayloadBuilder from the shared app dependencies.
 */
package pellevan.saykit.core

internal object NetworkFactory : () -> EventPayloadBuilder {
    override fun invoke() = EventPayloadBuilder(ServiceLocator.appDependencies.value)
}
