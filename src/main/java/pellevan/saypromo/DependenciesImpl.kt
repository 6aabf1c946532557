/*
 * Supplies the shared objects saypromo needs from only a Context. Each member is a by-lazy
 * property, built by its provider on first read and then kept; the first build is locked, so
 * concurrent readers share one instance. Providers given this can use the context and other
 * members while building, so reading one member may build others first.
 */
package pellevan.saypromo

import android.content.Context
import pellevan.shared.common.AppInfo
import pellevan.shared.common.DateTimeFormatter
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.Md5Generator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.manager.JsonManager
import pellevan.shared.platform.AdvertisingClient
import pellevan.shared.platform.CurrentDuration
import pellevan.shared.platform.SettingsProperty
import pellevan.shared.platform.SystemInfo

/**
 * The shared objects saypromo needs when no host hands them in, each built once by its provider.
 */
internal class DependenciesImpl(override val context: Context) : SayPromo.Dependencies {
    override val advertisingClient: AdvertisingClient by lazy(AdvertisingClientProvider(this))
    override val advertisingIdManager: AdvertisingIdManager by lazy(AdvertisingIdManagerProvider(this))
    override val appInfo: AppInfo by lazy(AppInfoProvider(this))
    /**
     * Providers passed without this take nothing from the context or the other members; the ones
     * passed this can.
     */
    override val currentDuration: CurrentDuration by lazy(CurrentDurationProvider)
    override val dateTimeFormatter: DateTimeFormatter by lazy(DateTimeFormatterProvider)
    override val deviceIdManager: DeviceIdManager by lazy(DeviceIdManagerProvider(this))
    override val idGenerator: IdGenerator by lazy(IdGeneratorProvider)
    override val md5Generator: Md5Generator by lazy(Md5GeneratorProvider)
    override val settingsProperty: SettingsProperty by lazy(SettingsPropertyProvider(this))
    override val sharedJsonManager: JsonManager by lazy(JsonManagerProvider(this))
    override val systemInfo: SystemInfo by lazy(SystemInfoProvider(this))
    override val timeDiffer: TimeDiffer by lazy(TimeDifferProvider(this))
}
