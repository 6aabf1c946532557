/*
 * Stateless singleton that returns a new ResourceLoader per call.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.ResourceLoader

object ResourceLoaderProvider : () -> ResourceLoader
{
    override fun invoke(): ResourceLoader = ResourceLoader()
}
