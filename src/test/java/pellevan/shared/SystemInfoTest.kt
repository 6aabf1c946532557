/*
 * Robolectric test that fixes the memory, screen, storage and processor inputs, builds a
 * SystemInfo and serializes it through JsonManager, then checks each JSON field against those
 * inputs. Processor files are written under a sys folder in the working directory and deleted
 * after the test.
 */
package pellevan.shared

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import pellevan.shared.manager.JsonManager
import pellevan.shared.platform.SystemInfo

@RunWith(RobolectricTestRunner::class)
class SystemInfoTest {
    private val sys = File("sys")

    @After
    fun removeSysFiles() {
        sys.deleteRecursively()
    }

    /**
     * Makes the parent folders first, and writeText replaces any earlier content.
     */
    private fun writeSys(path: String, text: String) = File(sys, path).apply { parentFile!!.mkdirs() }.writeText(text)

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun serializesTheDeviceSnapshot() {
        val context = RuntimeEnvironment.getApplication()
        // 3 shl 30 and 8 shl 30 are 3 GiB and 8 GiB in bytes.
        val memory = ActivityManager.MemoryInfo().apply { availMem = 3L shl 30; totalMem = 8L shl 30 }
        shadowOf(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memory)
        // The filesystem has 100 blocks in all, with 20 free and 10 available. main_free is
        // checked against the 10 available blocks, not the 20 free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10)
        // The maximum frequency is written as 1800000 and comes back as 1800, which is a division
        // by 1000. The vendor's surrounding spaces are trimmed.
        writeSys("devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "1800000\n")
        writeSys("devices/soc0/vendor", " Vendor ")
        writeSys("devices/soc0/family", "Family")

        val systemInfo = SystemInfo(object : SystemInfo.Dependencies { override val context: Context = context })
        val json = JsonParser.parseString(
            JsonManager(object : JsonManager.Dependencies { override val systemInfo = systemInfo }).serializeSystemInfoToString()
        ).asJsonObject

        assertEquals(3L shl 30, json["ram"].asJsonObject["free"].asLong)
        assertEquals(8L shl 30, json["ram"].asJsonObject["total"].asLong)
        assertEquals(320, json["screen"].asJsonObject["dpi"].asInt)
        assertEquals(800, json["screen"].asJsonObject["width"].asInt)
        assertEquals(10L * ShadowStatFs.BLOCK_SIZE, json["storage"].asJsonObject["main_free"].asLong)
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, json["storage"].asJsonObject["main_total"].asLong)
        val processor = json["processor"].asJsonObject
        assertEquals(1800L, processor["frequency_max"].asLong)
        assertEquals("Vendor", processor["vendor"].asString)
        assertEquals("Family", processor["name"].asString)
        assertEquals(Runtime.getRuntime().availableProcessors(), processor["cores"].asInt)
    }
}
