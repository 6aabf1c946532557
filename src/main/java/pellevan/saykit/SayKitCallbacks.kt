/*
 * Declares one single-method callback type per SDK event. Each is a fun interface, so Kotlin
 * callers can pass a lambda, and has an operator invoke, so holders call it like a function, as in
 * callback(json). The display and revenue events for each ad format take a JSON string; the rest
 * take the values named in their signatures.
 */
package pellevan.saykit

/** The callbacks the game sets; each is called with what its event reports. */
fun interface SayKitAdShownCallback {
    operator fun invoke(adType: String, time: String, network: String, creativeId: String)
}

fun interface SayKitBannerDisplayedCallback {
    operator fun invoke(json: String)
}

fun interface SayKitBannerRevenuePaidCallback {
    operator fun invoke(json: String)
}

fun interface SayKitInterstitialDisplayedCallback {
    operator fun invoke(json: String)
}

fun interface SayKitInterstitialRevenuePaidCallback {
    operator fun invoke(json: String)
}

fun interface SayKitRewardedDisplayedCallback {
    operator fun invoke(json: String)
}

fun interface SayKitRewardedRevenuePaidCallback {
    operator fun invoke(json: String)
}

/**
 * Receives a SayKitInitState, which carries both the number and the progress.
 */
fun interface SayKitInitStateChangedCallback {
    operator fun invoke(state: SayKitInitState)
}

fun interface SayKitNotificationTokenReceivedCallback {
    operator fun invoke(token: String)
}

fun interface SayKitRemoteConfigUpdatedCallback {
    operator fun invoke()
}

fun interface SayKitInterstitialClosedCallback {
    operator fun invoke()
}

fun interface SayKitRewardedClosedCallback {
    operator fun invoke(rewarded: Boolean)
}

fun interface SayKitInAppProductCallback {
    operator fun invoke(json: String)
}

fun interface SayKitSayCatalogShownCallback {
    operator fun invoke(placement: String)
}
