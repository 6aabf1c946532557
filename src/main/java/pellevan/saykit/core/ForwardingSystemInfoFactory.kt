/*
 * Factory that builds a new ForwardingSystemInfo from ServiceLocator's app dependencies each time
 * it is called.
 */
package pellevan.saykit.core

internal object ForwardingSystemInfoFactory : () -> ForwardingSystemInfo {
    override fun invoke(): ForwardingSystemInfo {
        val deps = ServiceLocator.appDependencies.value
        return ForwardingSystemInfo(deps)
    }
}
