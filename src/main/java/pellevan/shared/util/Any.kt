/*
 * A null receiver gives the text "null", as Kotlin's toString does.
 */
package pellevan.shared.util

val Any?.asString: String
    get() = toString()
