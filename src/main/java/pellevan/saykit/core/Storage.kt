/*
 * Holds the persisted user state in memory: on first access it runs migrateFrom0To1, then loads
 * storage.json from the file store's root, falling back to defaults. Setting playerId or either
 * ads-group map schedules a save, which runs a new SaveStateJob on the app scope. Six fields have
 * synchronized accessors; premium, idfv and overriddenSystemLanguage do not, and none of those
 * nine but the three named above schedules a save.
 */
package pellevan.saykit.core

import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.launch
import pellevan.saykit.SayKitLanguage
import pellevan.shared.util.trimOrNullIfBlank

object Storage {
    // The monitor every reader and writer of the stored fields holds: the object itself
    @JvmField
    val lock: Any = this

    /**
     * Parallelism of 1 means save jobs launched by saveStorage never run concurrently with each
     * other.
     */
    private val dispatcher = ServiceLocator.dispatchers.value.getDefaultDispatcher().limitedParallelism(1)

    /**
     * The file store must be a FileStore, otherwise this cast throws ClassCastException during
     * object initialization.
     */
    internal val storageFile: File = File(
        (ServiceLocator.fileStore.value as FileStore).rootDir,
        "storage.json",
    )

    /**
     * Initializers run in textual order, so migration finishes before the load block below reads
     * the file.
     */
    init {
        ServiceLocator.initializer.value.migrateFrom0To1()
    }

    fun saveStorage() {
        // Returns without waiting; every call launches its own job, so several quick assignments
        // schedule several saves.
        ServiceLocator.appScope.value.launch(dispatcher) { SaveStateJob()() }
    }

    // Backing values; the loader assigns them directly so that loading does not trigger a save.
    private var adsGroupPeriodEndsValue: MutableMap<String, Long>?

    private var adsGroupPeriodImpressionsValue: MutableMap<String, Int>?

    private var playerIdValue: String?

    var premium: Boolean

    var idfv: String?

    var playerId: String?
        @Synchronized get() = playerIdValue
        /**
         * Schedules a save on every assignment, even when the value is unchanged.
         */
        @Synchronized set(value) {
            playerIdValue = value
            saveStorage()
        }

    @set:Synchronized
    @get:Synchronized
    var consentWasGranted: Boolean

    @set:Synchronized
    @get:Synchronized
    var smartUser: Boolean

    var adsGroupPeriodEnds: MutableMap<String, Long>?
        @Synchronized get() = adsGroupPeriodEndsValue
        /**
         * Only assigning a map schedules a save; changing entries of the returned mutable map in
         * place does not.
         */
        @Synchronized set(value) {
            adsGroupPeriodEndsValue = value
            saveStorage()
        }

    var adsGroupPeriodImpressions: MutableMap<String, Int>?
        @Synchronized get() = adsGroupPeriodImpressionsValue
        @Synchronized set(value) {
            adsGroupPeriodImpressionsValue = value
            saveStorage()
        }

    var overriddenSystemLanguage: SayKitLanguage?

    @set:Synchronized
    @get:Synchronized
    var rateAppPopupWasShowed: Boolean

    init {
        // No file means defaults; read and parse failures are logged, sent as sk_exception events
        // and to the error reporter, then also yield defaults.
        val ee = if (!storageFile.exists()) {
            StorageData()
        } else {
            var storageDataJson: String? = null
            runCatching {
                storageDataJson = storageFile.readText()
            }.getOrElse { throwable ->
                ServiceLocator.logger.value.logThrowable("[Storage][readFile]", throwable)
                EventUtils.logEvent(
                    ServiceLocator.analytics.value,
                    "sk_exception",
                    info = "[Storage][readFile]",
                    details = throwable.message,
                )
                ServiceLocator.errorReporter.value.recordException(throwable)
            }
            // Still null only if readText threw.
            if (storageDataJson == null) {
                StorageData()
            } else {
                var ee: StorageData? = null
                runCatching {
                    ee = GsonProvider.gson.fromJson<StorageData>(
                        storageDataJson,
                        object : TypeToken<StorageData>() {}.type
                    )
                }.getOrElse { throwable ->
                    ServiceLocator.logger.value.logThrowable("[Storage][deserializeData]", throwable)
                    EventUtils.logEvent(
                        ServiceLocator.analytics.value,
                        "sk_exception",
                        info = "[Storage][deserializeData]",
                        details = throwable.message,
                    )
                    ServiceLocator.errorReporter.value.recordException(throwable)
                }
                // Covers both a parse exception and Gson returning null, which it does for empty
                // text.
                ee ?: StorageData()
            }
        }
        // Both maps are copied into new mutable maps, with period ends converted by toLong; a
        // missing map stays null.
        adsGroupPeriodEndsValue = ee.adsGroupPeriodEnds?.mapValues { it.value.toLong() }?.toMutableMap()
        adsGroupPeriodImpressionsValue = ee.adsGroupPeriodImpressions?.toMutableMap()
        consentWasGranted = ee.consetWasGranted
        idfv = ee.idfv.trimOrNullIfBlank()
        premium = ee.isPremium
        smartUser = ee.isSmartUser
        playerIdValue = ee.playerId.trimOrNullIfBlank()
        rateAppPopupWasShowed = ee.rateAppPopupWasShowed
        overriddenSystemLanguage = ee.overriddenSystemLanguage
    }
}

// The stored state is read back into the same type the save job writes
private typealias StorageData = UserState
