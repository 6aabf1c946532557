/*
 * Builds a new ConfigUrlBuilder from the shared app dependencies per call.
 */
package pellevan.saykit.core

object CreateConfigUrlBuilderLambda : Function0<Any> {
    override fun invoke(): Any {
        val deps = ServiceLocator.appDependencies.value
        return ConfigUrlBuilder(deps)
    }
}
