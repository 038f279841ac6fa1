/*
 * Checks AvailabilityHolder(3) with two days that each offer one hour. Setting the days selects
 * the first day and no hour. An hour is accepted only if the selected day offers it. Selecting a
 * day that is not among the set days clears the day selection. The fixtures differ only in their
 * ids, names and hour times.
 */
package app.tls

import it.rallenex.rallenex.data.model.availabilities.AvailabilitySection
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The delivery-slot state kept by the holder built for availability (kind 3). */
class AvailabilityHolderTest {
    private fun hour(time: String) =
        Hour(emptyList(), emptyList(), "0", null, null, true, time, null, 0.0, 0.0, null, null, null, null)

    private val nine = hour("09:00")
    private val ten = hour("10:00")
    private val monday = Day(emptyList(), "mon", "1", "2026-03-02", listOf(AvailabilitySection(null, listOf(nine))))
    private val tuesday = Day(emptyList(), "tue", "2", "2026-03-03", listOf(AvailabilitySection(null, listOf(ten))))

    @Test
    fun newDaysSelectTheFirstDayAndNoHour() {
        val holder = AvailabilityHolder(3)

        holder.setDays(listOf(monday, tuesday))

        assertEquals(monday, holder.state.selectedDay)
        assertNull(holder.state.selectedHour)
    }

    @Test
    fun onlyAnHourOfTheSelectedDayCanBeSelected() {
        val holder = AvailabilityHolder(3)
        holder.setDays(listOf(monday, tuesday))

        // "10:00" belongs to tuesday while monday is selected, so the hour is refused and stays
        // null.
        holder.selectHour(ten)
        assertNull(holder.state.selectedHour)

        holder.selectDay(tuesday)
        holder.selectHour(ten)
        assertEquals(ten, holder.state.selectedHour)
    }

    @Test
    fun aDayNotOfferedClearsTheSelection() {
        val holder = AvailabilityHolder(3)
        holder.setDays(listOf(monday))

        holder.selectDay(tuesday)

        assertNull(holder.state.selectedDay)
    }
}
