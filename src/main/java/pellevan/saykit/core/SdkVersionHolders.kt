package pellevan.saykit.core

import pellevan.saypromo.SayPromo

/**
 * The SDK's own version, as the events and the crash keys report it.
 */
class SayKitVersion {
    /**
     * Change versionName and versionCode together; events and crash keys report both.
     */
    val versionName: String = "24.4.30.0"
    val versionCode: Int = 2024043000
}

/**
 * The version of the bundled cross-promotion SDK.
 */
class SayPromoVersion {
    val version: String = SayPromo.Version.name
}
