package pellevan.saykit.core

/**
 * Which ANRs end the game (settings.anr_service_type 1..6 in this order); AnrReportHandler decides
 * by the ordinal.
 */
enum class AnrTrackingMode {
    /**
     * Order matters: the ordinal is the remote type minus one, so type 1 is GameBackground.
     */
    GameBackground,
    AdsBackground,
    AdsBackgroundAndGameBackground,
    AdsAll,
    AdsAllOrGameBackground,
    All,
}
