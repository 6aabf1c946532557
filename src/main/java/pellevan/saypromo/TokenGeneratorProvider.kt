/*
 * Stateless singleton that returns a new TokenGenerator per call.
 */
package pellevan.saypromo

import pellevan.saypromo.ui.TokenGenerator

object TokenGeneratorProvider : () -> TokenGenerator
{
    override fun invoke(): TokenGenerator = TokenGenerator()
}
