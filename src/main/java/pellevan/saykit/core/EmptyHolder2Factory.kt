/*
 * Object acting as a function that returns a new EmptyHolder2 on each call.
 */
package pellevan.saykit.core

object EmptyHolder2Factory : () -> EmptyHolder2 {
    override fun invoke(): EmptyHolder2 {
        return EmptyHolder2()
    }
}
