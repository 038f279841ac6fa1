package format

import kotlin.jvm.internal.Intrinsics
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.SignStyle
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.TemporalField
import org.threeten.bp.temporal.TemporalQueries

class DateTimePatternParser {
  companion object {
    @JvmStatic
    fun format(temporal: OffsetDateTime): String {
      val formatter: DateTimeFormatter = isoOffsetDateTime
      Intrinsics.checkNotNull(formatter, "formatter")
      return formatter.format(temporal)
    }

    @JvmStatic
    fun parse(text: String?): OffsetDateTime? {
      return if(text != null) {
        val temp: OffsetDateTime? = isoOffsetDateTime.parse(text, OffsetDateTime.FROM)
        return temp
      } else null
    }

    @JvmField
    val isoOffsetDateTime: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    init {
      // Builds a formatter from the pattern "yyyy-MM-dd HH:mm:ss"; the built formatter is not kept.
      // Any exception thrown here happens while the companion initialises, so loading this class
      // fails with it.
      DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
  }
}

