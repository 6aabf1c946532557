/*
 * Suspending identity function: invoke returns the Boolean it was given, unchanged.
 */
package pellevan.saykit.core

internal class BooleanIdentityLambda {
    suspend fun invoke(value: Boolean): Boolean = value
}
