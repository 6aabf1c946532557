/*
 * Factory that returns a new SdkLogger on every invocation.
 */
package pellevan.saykit.core

object SdkLoggerFactory : Function0<SdkLogger> {
    override fun invoke(): SdkLogger {
        return SdkLogger()
    }
}
