/*
 * Each call builds a new ReviewRequester from the shared app dependencies.
 */
package pellevan.saykit.core

internal object ReviewRequesterFactory : () -> ReviewRequester {
    override fun invoke() = ReviewRequester(ServiceLocator.appDependencies.value)
}
