/*
 * Stateless singleton that returns a new IdGenerator per call.
 */
package pellevan.saypromo

import pellevan.shared.common.IdGenerator

object IdGeneratorProvider : () -> IdGenerator
{
    override fun invoke(): IdGenerator = IdGenerator()
}
