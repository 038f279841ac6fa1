/*
 * Immutable picker state: the days to show, plus the chosen day and hour, each null until picked.
 */
package availability

import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour

data class AvailabilityUIState(
    val days: List<Day> = emptyList(),
    val selectedDay: Day? = null,
    val selectedHour: Hour? = null,
)
