/*
 * Device strings are fixed when the object is built. GPU and processor figures are built once, on
 * their first read. RAM, screen and storage are read anew at each calculate call. The GPU pair is
 * filled from outside, through the file-level gpuRenderer and gpuVendor fields.
 */
package pellevan.shared.platform

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs

/**
 * Device, memory, screen, storage, processor and GPU figures of this device.
 */
class SystemInfo(private val dependencies: Dependencies) {
    interface Dependencies {
        val context: Context
    }

    interface Device {
        val manufacturer: String
        val model: String
        val os: String
    }

    interface Gpu {
        val name: String
        val vendor: String
    }

    interface Processor {
        val cores: Int
        val frequencyMax: Long
        val frequencyMin: Long
        val name: String
        val vendor: String
    }

    interface Ram {
        val free: Long
        val total: Long
    }

    interface Screen {
        val dpi: Int
        val height: Int
        val width: Int
    }

    interface Storage {
        val mainFree: Long
        val mainTotal: Long
        val sdFree: Long
        val sdTotal: Long
    }

    val device: Device = object : Device {
        // A null build field becomes an empty string.
        override val manufacturer: String = Build.MANUFACTURER ?: ""
        override val model: String = Build.MODEL ?: ""
        // The OS release string, with the prefix Android.
        override val os: String = "Android ${Build.VERSION.RELEASE}"
    }

    val gpu: Gpu by lazy { GpuSnapshot() }

    val processor: Processor by lazy { ProcessorSnapshot() }

    fun calculateRam(): Ram {
        val memoryInfo = ActivityManager.MemoryInfo()
        val manager = dependencies.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Fills the MemoryInfo passed to it, and RamSnapshot then reads from that object.
        manager.getMemoryInfo(memoryInfo)
        return RamSnapshot(memoryInfo)
    }

    /**
     * Display metrics follow the current orientation, so width and height swap when the device
     * rotates.
     */
    fun calculateScreen(): Screen = ScreenSnapshot(dependencies.context.resources.displayMetrics)

    fun calculateStorage(): Storage {
        // StatFs throws for a path it cannot stat; runCatching turns that into null, so one
        // volume's failure does not fail the whole call.
        val main = runCatching { StatFs(Environment.getDataDirectory().path) }.getOrNull()
        val sd = runCatching { StatFs(Environment.getExternalStorageDirectory().path) }.getOrNull()
        return StorageSnapshot(main, sd)
    }
}

/** The GPU renderer, once a surface has reported it (GpuInfoRenderer); empty before that. */
@Volatile
internal var gpuRenderer: String = ""

/** The GPU vendor, once a surface has reported it; empty before that. */
@Volatile
internal var gpuVendor: String = ""
