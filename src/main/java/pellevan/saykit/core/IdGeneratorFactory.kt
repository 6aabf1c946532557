/*
 * Each call returns a new IdGenerator, and the companion holds one shared factory.
 */
package pellevan.saykit.core

import pellevan.shared.common.IdGenerator

internal class IdGeneratorFactory : () -> Any? {
    override fun invoke(): IdGenerator {
        return IdGenerator()
    }

    companion object {
        val instance = IdGeneratorFactory()
    }
}
