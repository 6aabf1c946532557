/*
 * Reads a core's maximum frequency from sysfs and divides by 1000, so a file holding 1804800
 * yields 1804. An unreadable or non-numeric file yields 0.
 */
package pellevan.shared.catalogue

import pellevan.shared.platform.ProcessorSnapshot

internal class MaxCpuFreqReader(private val platform: ProcessorSnapshot) : (Int) -> Long {
    override fun invoke(cpu: Int): Long {
        val line = ProcessorSnapshot.readSysFile("sys/devices/system/cpu/cpu$cpu/cpufreq/cpuinfo_max_freq") ?: return 0L
        return runCatching {
            (line.toLong() / 1000L)
        }.getOrDefault(0L)
    }
}
