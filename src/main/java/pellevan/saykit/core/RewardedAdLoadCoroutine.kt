/*
 * Initializes the shared rewarded loader when needed, then resets its index and starts loading the
 * first ad.
 */
package pellevan.saykit.core

internal suspend fun RewardedAdLoadCoroutine(): Unit {
    MaxMediation.rewardedLoader
        .initIfNeeded(sdk = MaxMediation.sdk, amazonAdUnitId = MaxMediation.rewardedSlotId, adUnitIds = MaxMediation.b2bRewardedAdUnitIds)

    val configStore = MaxMediation.rewardedLoader
    configStore.counter = 0
    // An empty list skips loading, so index 0 is never read out of range.
    if (configStore.rewardedAds.size > 0) {
        configStore.rewardedAds[configStore.counter].loadAd()
    }
}
