/*
 * Stateless singleton that returns a new Md5Generator per call.
 */
package pellevan.saypromo

import pellevan.shared.common.Md5Generator

object Md5GeneratorProvider : () -> Md5Generator
{
    override fun invoke(): Md5Generator = Md5Generator()
}
