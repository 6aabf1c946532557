package pellevan.saykit

/**
 * The steps of SayKit's init, in the order it goes through them; number and progress are what
 * the game is told.
 */
enum class SayKitInitState(val number: Int, val progress: Float) {
    /**
     * Progress is number / 6; Consent, number 3, has 0.5.
     */
    None(0, 0f),
    Platform(1, 1f / 6),
    RemoteConfig(2, 2f / 6),
    Consent(3, 3f / 6),
    Idfa(4, 4f / 6),
    Gdpr(5, 5f / 6),
    Done(6, 1f),
}
