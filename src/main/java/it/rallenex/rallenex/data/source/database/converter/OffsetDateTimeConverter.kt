package it.rallenex.rallenex.data.source.database.converter

import format.DateTimePatternParser
import org.threeten.bp.format.DateTimeFormatter

/**
 * How the database writes dates: ISO offset date-time text (the same formatter as
 * DateTimePatternParser, which converts the last_update columns).
 */
object OffsetDateTimeConverter {
    val DATE_TIME_FORMATTER: DateTimeFormatter = DateTimePatternParser.isoOffsetDateTime
}
