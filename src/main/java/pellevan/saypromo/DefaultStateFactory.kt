/*
 * Stateless singleton that yields a fresh, empty ConfigStore per call.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.ConfigStore

object DefaultStateFactory : () -> ConfigStore
{
    override fun invoke(): ConfigStore = ConfigStore()
}
