/*
 * Builds a new country-code provider from the located app dependencies on each call.
 */
package pellevan.saykit.core

internal object CountryCodeProviderFactory : () -> CountryCodeProvider {
    override fun invoke(): CountryCodeProvider = CountryCodeProvider(ServiceLocator.appDependencies.value)
}
