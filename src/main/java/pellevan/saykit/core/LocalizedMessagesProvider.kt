/*
 * Factory that builds new LocalizedMessages on each call, from the current app dependencies in
 * ServiceLocator.
 */
package pellevan.saykit.core

internal object LocalizedMessagesProvider : () -> LocalizedMessages {
    override fun invoke() = LocalizedMessages(ServiceLocator.appDependencies.value)
}
