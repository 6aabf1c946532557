/*
 * Creates a DelegatingComponents2 from the locator's app dependencies; the cast throws if the
 * value is another type.
 */
package pellevan.saykit.core

object DelegatingComponentsFactory : Function0<DelegatingComponents2> {
    override fun invoke(): DelegatingComponents2 {
        return DelegatingComponents2(
            ServiceLocator.appDependencies.value as AppDependencies
        )
    }
}
