/*
 * Stateless singleton that returns a new IdStorage per call.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.IdStorage

object IdStorageProvider : () -> IdStorage
{
    override fun invoke(): IdStorage = IdStorage()
}
