package pellevan.saykit.core

internal class MemoryLogLambda() {
    suspend operator fun invoke() {
        val observer = ServiceLocator.serviceProvider.value
        // total_memory is logged once per enabled flag; free_memory is logged on every call.
        if (!observer.enabled) {
            observer.enabled = true
            // RAM is divided by 1024*1024, so 8589934592 bytes is logged as 8192.
            ImpressionTracker.logEvent(
                observer.delegate.storage,
                type = "total_memory",
                n1 = observer.delegate.systemInfoProvider.delegate.systemInfo.calculateRam().total
                    .div(1024 * 1024).toInt(),
            )
        }
        ImpressionTracker.logEvent(
            observer.delegate.storage,
            type = "free_memory",
            n1 = observer.delegate.systemInfoProvider.delegate.systemInfo.calculateRam().free
                .div(1024 * 1024).toInt(),
        )
    }
}
