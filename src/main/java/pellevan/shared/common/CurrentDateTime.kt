/*
 * Every read of value formats the current epoch time anew; nothing is cached between reads.
 */
package pellevan.shared.common

import pellevan.shared.platform.CurrentDuration

/**
 * The wall-clock time, formatted, at each read.
 */
class CurrentDateTime(private val dependencies: Dependencies) {
    interface Dependencies {
        val currentDuration: CurrentDuration
        val dateTimeFormatter: DateTimeFormatter
    }

    val value: String
        get() = dependencies.dateTimeFormatter.format(dependencies.currentDuration.value)
}
