/*
 * Stateless singleton that returns a new Serializer per call.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.Serializer

object SerializerProvider : () -> Serializer
{
    override fun invoke(): Serializer = Serializer()
}
