/*
 * Writes a snapshot of the stored user state to the storage file as JSON. Once the migration wait
 * returns, it copies Storage fields into a UserState while holding the Storage lock, then
 * serializes that object with the wallet store's Gson and writes the text out. A failure in either
 * step is logged, tracked as "sk_exception" and recorded in Crashlytics rather than thrown.
 */
package pellevan.saykit.core

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.reflect.TypeToken

class SaveStateJob {
    suspend operator fun invoke() {
        val initializer = ServiceLocator.initializer.value as Initializer
        // Suspends until the initializer's migration wait returns, before Storage is read.
        initializer.awaitMigration()

        // Fields are copied in one block under the Storage monitor; serializing and writing happen
        // outside it.
        val data = synchronized(Storage) {
            UserState().apply {
                // Missing maps become empty maps, and each period end value goes through toInt.
                adsGroupPeriodEnds = Storage.adsGroupPeriodEnds?.mapValues { it.value.toInt() } ?: emptyMap()
                adsGroupPeriodImpressions = Storage.adsGroupPeriodImpressions ?: emptyMap()
                consetWasGranted = Storage.consentWasGranted
                idfv = Storage.idfv
                premium = Storage.premium
                smartUser = Storage.smartUser
                overriddenSystemLanguage =
                    Storage.overriddenSystemLanguage
                playerId = Storage.playerId
                rateAppPopupWasShowed =
                    Storage.rateAppPopupWasShowed
            }
        }

        val serializedData = try {
            val wallet = (ServiceLocator.walletStore.value as WalletStore)
            wallet.gsonProvider.gson.toJson(data, object : TypeToken<UserState>() {}.type)
        } catch (throwable: Throwable) {
            (ServiceLocator.logger.value as SdkLogger).logThrowable("[Storage][serializeData]", throwable)
            ServiceLocator.eventLogger.value.logEvent(
                "sk_exception",
                err = "[Storage][serializeData]",
                stack = throwable.message
            )
            Firebase.crashlytics.recordException(throwable)
            // Null here makes the ?: return below end the method, so the storage file is left
            // unchanged.
            null
        } ?: return

        try {
            FileWriter.writeFile(Storage.storageFile, serializedData)
        } catch (throwable: Throwable) {
            (ServiceLocator.logger.value as SdkLogger).logThrowable("[Storage][writeFile]", throwable)
            ServiceLocator.eventLogger.value.logEvent(
                "sk_exception",
                err = "[Storage][writeFile]",
                stack = throwable.message
            )
            // Write failures are reported but not rethrown.
            Firebase.crashlytics.recordException(throwable)
        }
    }
}

/**
 * Lets the apply block above set isPremium and isSmartUser by the same short names as the Storage
 * fields.
 */
private var UserState.premium: Boolean
    get() = isPremium
    set(value) { isPremium = value }

private var UserState.smartUser: Boolean
    get() = isSmartUser
    set(value) { isSmartUser = value }

/**
 * An alias for analytics, used for the exception events above.
 */
private val ServiceLocator.eventLogger get() = analytics

// err is the first text and stack the second
private fun ForwardingTimeProvider.logEvent(name: String, err: String?, stack: String?) =
    track(name, extra = err, extra2 = stack)
