/*
 * Picks the label for a message timestamp relative to a reference time. The cases are checked in
 * order: an earlier year, a day change, under a minute, and otherwise a time string.
 */
package app.conversations

import android.content.Context
import app.support.DateTimeUtils
import it.rallenex.rallenex.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.time.Duration.Companion.minutes

class DateHeaderFormatter(
    val context: Context,
    val locale: Locale,
    val includeTime: Boolean
) {

    fun formatDate(localDateTimeFromMessage: LocalDateTime, time: LocalDateTime): String {
        return when {
            // Any change of year matches here, even a few minutes apart. For example, a December
            // message seen in January gets the "MMM dd, yyyy" form.
            time.year - localDateTimeFromMessage.year >= 1 -> {
                // Message is from an earlier year
                DateTimeFormatter.ofPattern("MMM dd, yyyy", locale).format(localDateTimeFromMessage)
            }
            // DAYS.between counts only full 24-hour spans. The other two tests catch a calendar
            // day change under 24 hours. For example, a message at 23:50 seen at 00:05 the next
            // day in the same month has a larger dayOfMonth.
            ChronoUnit.DAYS.between(localDateTimeFromMessage, time) >= 1
                    || time.dayOfMonth != localDateTimeFromMessage.dayOfMonth && time.monthValue > localDateTimeFromMessage.monthValue
                    || time.monthValue == localDateTimeFromMessage.monthValue && time.dayOfMonth > localDateTimeFromMessage.dayOfMonth -> {
                // Day changed
                DateTimeFormatter.ofPattern("MMM dd", locale).format(localDateTimeFromMessage)
            }
            // Differences under 60,000 ms give "just now". A message later than the reference time
            // gives a negative difference, which also lands here.
            DateTimeUtils.run { time.toEpochMillis() - localDateTimeFromMessage.toEpochMillis() } < 1.minutes.inWholeMilliseconds -> {
                // Time is less than 1 minute ago
                context.getString(R.string.zma_timestamp_just_now)
            }
            else -> {
                // The includeTime flag is passed through to DateTimeUtils unchanged.
                DateTimeUtils.formatTime(localDateTimeFromMessage, locale, includeTime)
            }
        }
    }
}
