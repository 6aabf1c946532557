/*
 * Builds a new FacebookEventLogger from the app dependencies on every call.
 */
package pellevan.saykit.core

object FacebookEventLoggerProvider : Function0<FacebookEventLogger> {
    override fun invoke(): FacebookEventLogger {
        return FacebookEventLogger(ServiceLocator.appDependencies.value)
    }
}
