/*
 * Suspend function object that calls destroy on the given NativeAdBannerLoader when invoked.
 */
package pellevan.saykit.core

class DestroyCoroutine(
    private val manager: NativeAdBannerLoader,
) : suspend () -> Unit {
    override suspend fun invoke() {
        manager.destroy()
    }
}
