/*
 * Feeds the emissions of ActivityProvider.flow into the shared AttributionVisibilityCollector
 * instance while suspended.
 */
package pellevan.saykit.core

internal class CollectLambda() {
    suspend operator fun invoke() {
        ActivityProvider.flow.collect(AttributionVisibilityCollector.INSTANCE)
    }
}
