/*
 * Factory that returns a fresh DisabledFeatureMarker each time it is invoked.
 */
package pellevan.saykit.core

object CreateDisabledFeatureMarkerLambda : Function0<Any> {
    override fun invoke(): Any = DisabledFeatureMarker()
}
