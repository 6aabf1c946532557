/*
 * Both values are read once, when the object is built, from the context that Dependencies
 * supplies.
 */
package pellevan.shared.common

import android.content.Context
import android.os.Build

/**
 * The host app's package name and version, read from the package manager.
 */
class AppInfo(dependencies: Dependencies) {
    interface Dependencies {
        val context: Context
    }

    class Version(val name: String, val code: Int)

    val packageName: String = dependencies.context.packageName

    val version: Version = run {
        val info = dependencies.context.packageManager.getPackageInfo(packageName, 0)
        // On API 28 and later the long code is cut to its low 32 bits; older systems read the
        // deprecated int field.
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
        // A missing version name becomes an empty string.
        Version(info.versionName ?: "", code)
    }
}
