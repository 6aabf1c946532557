/*
 * Tracks free RAM to analytics on every call. Total RAM is tracked only while the service
 * provider's enabled flag is false, and that flag is set first.
 */
package pellevan.saykit.core

internal class MemoryLogLambda() {
    suspend operator fun invoke() {
        // The cast throws ClassCastException unless the provider is a ForwardingServiceProvider.
        val observer = ServiceLocator.serviceProvider.value as ForwardingServiceProvider
        if (!observer.enabled) {
            observer.enabled = true
            // Each RAM figure is divided by 1024 * 1024 and truncated, for example 4294967296
            // gives 4096.
            ServiceLocator.analytics.value.track(
                "total_memory",
                param1 = ServiceLocator.systemInfo.value.calculateRam().total
                    .div(1024 * 1024).toInt(),
            )
        }
        ServiceLocator.analytics.value.track(
            "free_memory",
            param1 = ServiceLocator.systemInfo.value.calculateRam().free
                .div(1024 * 1024).toInt(),
        )
    }
}
