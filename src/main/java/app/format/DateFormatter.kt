package app.format

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Formats the time of day of a message in the given locale: "HH:mm" on a 24-hour device, else
 * "h:mm a".
 */
class DateFormatter(
    private val locale: Locale,
    private val is24HourFormat: Boolean,
) {
    private val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern(if (is24HourFormat) "HH:mm" else "h:mm a", locale)

    fun format(time: LocalDateTime): String = formatter.format(time)
}
