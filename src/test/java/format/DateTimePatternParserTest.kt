package format

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/** The last_update columns are written with format and read back with parse. */
class DateTimePatternParserTest {

    @Test
    fun storedTimestampReadsBackUnchanged() {
        val saved = OffsetDateTime.of(2026, 12, 15, 4, 5, 6, 0, ZoneOffset.ofHours(1))

        assertEquals(saved, DateTimePatternParser.parse(DateTimePatternParser.format(saved)))
    }

    @Test
    fun missingColumnValueParsesAsNull() {
        assertNull(DateTimePatternParser.parse(null))
    }
}
