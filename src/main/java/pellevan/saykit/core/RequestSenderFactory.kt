/*
 * Creates a new RequestSender from the app dependencies on every invocation.
 */
package pellevan.saykit.core

object RequestSenderFactory : () -> RequestSender {

    override fun invoke(): RequestSender {
        return RequestSender(ServiceLocator.appDependencies.value)
    }
}
