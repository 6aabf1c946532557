/*
 * Suspending wrapper that shows the given loader controller when invoked.
 */
package pellevan.saykit.core

class StateMachineContinuation3(
    private val target: LoaderController,
) {
    suspend operator fun invoke() {
        target.show()
    }
}
