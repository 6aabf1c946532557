/*
 * Reports the device's power-save mode and thermal throttling status to listeners.
 * observePowerSave first passes the current mode to the listener, then registers a broadcast
 * receiver for mode changes. observeThermalState adds a platform thermal listener on Android 10
 * and later and turns each status code into a NamedCode. If registration throws, or the device is
 * older, the listener's onUnavailable is called with a reason instead.
 */
package pellevan.saykit.core

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager

internal class PowerStateHandler(
    deps: AppDependencies
) {
    private val context: Context get() = ServiceLocator.application

    /**
     * Read once when the handler is constructed, so ServiceLocator.application must already be
     * set.
     */
    @JvmField
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    fun observePowerSave(r: SaveModeListener) {
        // The immediate call gives the listener the current mode before any change broadcast
        // arrives.
        r.invoke(powerManager.isPowerSaveMode)
        val receiver = PowerSaveReceiver(r, this)
        val filter = IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        context.registerReceiver(receiver, filter)
    }

    fun observeThermalState(s: ThermalStateListener) {
        // Thermal status listeners exist only from API level Q; older devices get "unsupported".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val thermalListener = PowerManager.OnThermalStatusChangedListener {
                notifyThermalStatus(s, it)
            }
            try {
                powerManager.addThermalStatusListener(thermalListener)
                // Success returns at once, so only a throwing registration reaches the logging,
                // analytics, error report and "error" path.
                return
            } catch (t: Throwable) {
                ServiceLocator.logger.value.logThrowable("[PowerHandler][initThermalState]", t)
                ServiceLocator.analytics.value.track("sk_exception", extra = "[PowerHandler][initThermalState]", extra2 = t.message)
                ServiceLocator.errorReporter.value.recordException(t)
                s.onUnavailable("error")
            }
        } else {
            s.onUnavailable("unsupported")
        }
    }

    /**
     * Codes outside the known constants keep their number, so 9 becomes NamedCode("unknown", 9,
     * "Unknown").
     */
    private fun notifyThermalStatus(function: (NamedCode) -> Unit, i: Int) =
        function(
            when (i) {
                PowerManager.THERMAL_STATUS_NONE -> NamedCode("none", i, "Not under throttling")
                PowerManager.THERMAL_STATUS_LIGHT -> NamedCode("light", i, "Light throttling where UX is not impacted")
                PowerManager.THERMAL_STATUS_MODERATE -> NamedCode("moderate", i, "Moderate throttling where UX is not largely impacted")
                PowerManager.THERMAL_STATUS_SEVERE -> NamedCode("severe", i, "Severe throttling where UX is largely impacted")
                PowerManager.THERMAL_STATUS_CRITICAL -> NamedCode("critical", i, "Platform has done everything to reduce power")
                PowerManager.THERMAL_STATUS_EMERGENCY -> NamedCode("emergency", i, "Key components in platform are shutting down due to thermal condition. Device functionalities will be limited.")
                PowerManager.THERMAL_STATUS_SHUTDOWN -> NamedCode("shutdown", i, "Need shutdown immediately")
                else -> NamedCode("unknown", i, "Unknown")
            }
        )
}
