/*
 * Factory that creates a new Md5Generator on each call, typed as Any.
 */
package pellevan.saykit.core

import pellevan.shared.common.Md5Generator

object Md5Factory : Function0<Any> {
    override fun invoke(): Any {
        return Md5Generator()
    }
}
