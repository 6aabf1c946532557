/*
 * Defers destroying the given banner loader until run is called.
 */
package pellevan.saykit.core

class AdDestroyJob(
    private val controller: AdBannerWebLoader
) {

    fun run() {
        controller.destroy()
    }
}
