/*
 * Checks that DateFormatter follows the device's clock setting: the same afternoon time, 14:05,
 * formats as hours and minutes on a 24-hour device and as "2:05 PM" for US English on a 12-hour
 * one.
 */
package app.format

import java.time.LocalDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class DateFormatterTest {

    private val afternoon = LocalDateTime.of(2024, 3, 9, 14, 5)

    @Test
    fun aTwentyFourHourDeviceShowsHoursAndMinutes() {
        assertEquals("14:05", DateFormatter(Locale.US, is24HourFormat = true).format(afternoon))
    }

    @Test
    fun aTwelveHourDeviceShowsTheHourWithAmPm() {
        assertEquals("2:05 PM", DateFormatter(Locale.US, is24HourFormat = false).format(afternoon))
    }
}
