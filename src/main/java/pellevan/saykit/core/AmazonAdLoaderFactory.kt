/*
 * Each call builds a new AmazonAdLoader from the shared app dependencies.
 */
package pellevan.saykit.core

internal object AmazonAdLoaderFactory : () -> AmazonAdLoader {
    override fun invoke() = AmazonAdLoader(ServiceLocator.appDependencies.value)
}
