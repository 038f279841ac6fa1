/*
 * Draws an availability picker: a row of days on top, then, for the chosen day, each section's
 * optional info text, its hour slots and dividers between sections. Taps on days and hours are
 * passed out through onClick and onHourClick, while the selection itself comes from the state
 * passed in. The section list scrolls vertically only when mainAvailability is true.
 */
package availability

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.colors.AppColors
import app.ui.widget.TextWidget
import app.availability.days.AvailabilityDays
import app.ui.modifier.thenIf
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import app.ui.padding.paddingEnd
import app.ui.padding.paddingStart
import app.ui.theme.LocalDimensions

@Composable
fun AvailabilityContent(
    state: AvailabilityUIState,
    modifier: Modifier = Modifier,
    mainAvailability: Boolean,
    onClick: (Day) -> Unit,
    onHourClick: (Hour) -> Unit
) {
    Column(modifier = modifier
        .background(AppColors.background)
    ) {
        // Until a day is chosen the row highlights the first one.
        state.days.firstOrNull()?.let { AvailabilityDays(state.days, state.selectedDay ?: it, onClick) }
        // Nothing below the day row is drawn until selectedDay is set, even though the row already
        // highlights the first day.
        state.selectedDay?.let { date ->
            Column(Modifier.thenIf(mainAvailability, Modifier.verticalScroll(rememberScrollState()))) {
                date.sections.forEach { area ->
                    // The section's info box is a text widget with its own style.
                    area.infoBox?.let {
                        // The info box gets an empty action handler, so its UI actions do nothing
                        // here.
                        TextWidget(text = it, onUIAction = {})
                    }
                    // A slot counts as selected when it equals (==) state.selectedHour.
                    area.hours.forEach { hour ->
                        TimeSlotItem(hour = hour,
                            isSelected = state.selectedHour == hour,
                            onClick = onHourClick
                        )
                    }
                    // This compares with == against the last section, so the final section gets no
                    // divider beneath it.
                    if (area != date.sections.last()) {
                        Divider(
                            modifier = Modifier
                                .paddingStart(LocalDimensions.current.spacing.medium)
                                .paddingEnd(LocalDimensions.current.spacing.medium),
                            color = AppColors.divider
                        )
                    }
                }
            }
        }
    }
}
