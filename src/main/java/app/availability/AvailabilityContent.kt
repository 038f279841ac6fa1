package app.availability

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.dynamictext.buildAnnotatedString
import app.search.StyledTextField
import app.theme.ColorDefaults
import app.ui.theme.AppTypography
import app.ui.theme.LocalDimensions
import availability.AvailabilityUIState
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import app.availability.days.AvailabilityDays

/**
 * The store's calendar: the row of days (the selected one, else the first, highlighted) and the
 * hours the chosen day offers, section by section. Hours can be picked only when onHourSelected is
 * given and hourSelectable is true; otherwise they are shown for information. Nothing is drawn
 * while the calendar has no days.
 */
@Composable
internal fun AvailabilityContent(
    state: AvailabilityUIState,
    selectedHour: Hour?,
    hourSelectable: Boolean,
    onDaySelected: (Day) -> Unit,
    onHourSelected: ((Hour) -> Unit)?,
) {
    val day = state.selectedDay ?: state.days.firstOrNull() ?: return
    val spacing = LocalDimensions.current.containerSpacing
    Column(modifier = Modifier.fillMaxWidth()) {
        AvailabilityDays(state.days, day, onDaySelected)
        day.sections.forEach { section ->
            section.hours.forEach { hour ->
                val selected = hour == (selectedHour ?: state.selectedHour)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = hourSelectable && hour.valid && onHourSelected != null) {
                            onHourSelected?.invoke(hour)
                        }
                        .padding(horizontal = spacing.medium, vertical = spacing.small),
                ) {
                    val color = if (hour.valid) ColorDefaults.onSurface else ColorDefaults.outline
                    StyledTextField(
                        modifier = Modifier.weight(1f),
                        text = hour.timeLabel.buildAnnotatedString(color),
                        style = if (selected) AppTypography.Body.bold else AppTypography.Body.regular,
                    )
                    StyledTextField(
                        text = AnnotatedString(hour.price),
                        style = AppTypography.Body.regular.copy(textAlign = TextAlign.End, color = color),
                    )
                }
            }
        }
    }
}
