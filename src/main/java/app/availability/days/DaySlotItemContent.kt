/*
 * Builds the item lambda for the day row: it looks up each day by index and marks it selected when
 * it equals selectedDay.
 */
package app.availability.days

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import it.rallenex.rallenex.data.model.availabilities.Day

fun DaySlotItemContent(
    days: List<Day>,
    selectedDay: Day,
    onDayClicked: (Day) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {
    return { idx: Int ->
        val day = days[idx]
        daySlot(day, selectedDay == day, onDayClicked)
    }
}
