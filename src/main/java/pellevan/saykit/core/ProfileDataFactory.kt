/*
 * Creates a new ProfileData from ServiceLocator's app dependencies on each call.
 */
package pellevan.saykit.core

internal object ProfileDataFactory : () -> ProfileData {
    override fun invoke() = ProfileData(ServiceLocator.appDependencies.value)
}
