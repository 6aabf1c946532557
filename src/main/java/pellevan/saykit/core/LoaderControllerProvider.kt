/*
 * Each call builds a new LoaderController from ServiceLocator's AppDependencies.
 */
package pellevan.saykit.core

internal object LoaderControllerProvider : (() -> LoaderController) {
    override fun invoke(): LoaderController { return LoaderController(ServiceLocator.appDependencies.value as AppDependencies) }
}
