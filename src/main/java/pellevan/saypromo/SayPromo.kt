/*
 * Declares the public SDK surface: the SayPromo interface with its ad and token operations,
 * version constants, and the Dependencies contract. Two top-level factory functions both return
 * the SayPromo held by a process-wide component. The Context form goes through
 * ComponentHolder.get. The Dependencies form creates and stores a component under a lock only when
 * none exists yet.
 */
package pellevan.saypromo

import android.content.Context
import pellevan.shared.common.AppInfo
import pellevan.shared.common.CurrentDateTime
import pellevan.shared.common.IdGenerator
import pellevan.shared.common.TimeDiffer
import pellevan.shared.manager.AdvertisingIdManager
import pellevan.shared.manager.DeviceIdManager
import pellevan.shared.manager.JsonManager
import pellevan.shared.platform.AdvertisingClient
import pellevan.shared.platform.SettingsProperty
import pellevan.shared.platform.SystemInfo

interface SayPromo
{
    object Version
    {
        // @JvmStatic lets Java callers read these as static getters on Version instead of going
        // through INSTANCE.
        @JvmStatic
        val name: String = "24.4.30.0"

        @JvmStatic
        val code: Int = 2024043000
    }

    // A single implementation satisfies all nine shared Dependencies interfaces, so the same
    // object can be passed to each shared class, as the providers do with DependenciesImpl.
    interface Dependencies : AdvertisingClient.Dependencies, AdvertisingIdManager.Dependencies, AppInfo.Dependencies, CurrentDateTime.Dependencies, DeviceIdManager.Dependencies, SettingsProperty.Dependencies, JsonManager.Dependencies, SystemInfo.Dependencies, TimeDiffer.Dependencies
    {
        val advertisingIdManager: AdvertisingIdManager
        val appInfo: AppInfo
        val idGenerator: IdGenerator
        val deviceIdManager: DeviceIdManager
        val sharedJsonManager: JsonManager
        val timeDiffer: TimeDiffer

        companion object
        {
            @JvmStatic
            fun create(context: Context): Dependencies {
                // The returned object is the Context-backed DependenciesImpl, exposed only through
                // the interface type.
                return DependenciesImpl(context)
            }
        }
    }

    fun createAd(placeId: String): SayPromoAd
    // The overload with bidResponse carries a bid payload along with the placement id.
    fun createAd(placeId: String, bidResponse: String): SayPromoAd
    // Results arrive through the callback rather than a return value.
    fun generateToken(callback: SayPromoTokenCallback)
}

fun SayPromo(context: Context): SayPromo = ComponentHolder.get(context).sayPromo.value

// An already created component is reused; the given dependencies only matter for the first call.
fun SayPromo(dependencies: SayPromo.Dependencies): SayPromo {
    // Locking on the ComponentHolder class keeps the check-and-assign atomic, so concurrent first
    // calls from this function cannot each build their own Component.
    val component = synchronized(ComponentHolder::class.java) {
        var current = ComponentHolder.component
        if (current == null) {
            current = Component(dependencies)
            ComponentHolder.component = current
        }
        current
    }
    return component.sayPromo.value
}
