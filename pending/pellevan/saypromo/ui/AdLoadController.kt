package pellevan.saypromo.ui

import java.util.Locale
import pellevan.saypromo.ui.RequestProvider
import pellevan.shared.util.checkIsActive
import pellevan.shared.util.trimOrNullIfBlank

class AdLoadController(val dependencies: RequestProvider) : ServiceBundle by dependencies {

        suspend fun collectParams(): DeviceInfoRequest {
            checkIsActive()
            // Assigned exactly once inside the let block, declared outside so they stay in scope.
            val deviceWidth: Int
            val deviceHeight: Int
            (deviceInfo as EventTracker).let { platform ->
                val displayMetrics = platform.contextProvider.context.resources.displayMetrics
                deviceWidth = displayMetrics.widthPixels
                deviceHeight = displayMetrics.heightPixels
            }

            // A missing app name or version becomes an empty string. The language is "en_US" when
            // the locale has a country, and just "en" when the country is blank.
            return DeviceInfoRequest(
                api = 20,
                apiRevision = 2024043000,
                deviceHeight = deviceHeight,
                deviceWidth = deviceWidth,
                bundle = appInfo.packageName,
                appName = (deviceInfo as EventTracker).appName ?: "",
                appVersion = (deviceInfo as EventTracker).appVersion ?: "",
                advertisingId = advertisingIdManager.getOrLoad(),
                deviceId = deviceIdManager.value,
                language = Locale.getDefault().run { country.trimOrNullIfBlank()?.let { "${language}_$it" } ?: language },
                model = (deviceInfo as EventTracker).model,
                timestamp = dateTimeFormatter.format(currentDuration.value)
            )
        }
    }
