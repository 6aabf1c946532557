package pellevan.saykit.core

class ConsentRequestCoroutine {
    suspend operator fun invoke() {
        // Running this coroutine only starts the Adjust tracker.
        AdjustTracker.start()
    }
}
