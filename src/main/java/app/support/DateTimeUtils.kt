package app.support

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The date and time helpers of AppUtils (moved out of that R8-merged companion so that the chat's
 * message times and the conversation list do not depend on the rest of it).
 */
object DateTimeUtils {

    @JvmStatic
    fun formatTime(time: LocalDateTime, locale: Locale, force24HourFormat: Boolean): String {
        // "H:mm" has no leading zero on the hour, so 9:05 prints as "9:05" or, in 12-hour
        // form, "9:05 AM", with the AM/PM text taken from locale.
        val formatter = DateTimeFormatter.ofPattern(
            if (force24HourFormat) "H:mm" else "h:mm a", locale
        )
        return formatter.format(time)
    }

    @JvmStatic
    fun Double?.toLocalDateTime(): LocalDateTime? {
        return this?.let {
            // Null stays null; fractional seconds are truncated, and the system default zone
            // is used.
            Instant.ofEpochSecond(this.toLong())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
        }
    }

    @JvmStatic
    fun LocalDateTime.toEpochMillis(): Long {
        // Uses the system default zone; an ambiguous local time during a clock change takes
        // the earlier offset.
        return this.atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }
}
