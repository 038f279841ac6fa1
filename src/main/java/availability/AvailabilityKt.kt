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
import common.EmptyAnnotatedString
import components.DynamicText
import components.fontWeight
import components.lineHeight
import components.textAlign
import components.textStyle
import days.DaysRow
import app.ui.modifier.thenIf
import hours.TimeSlotItem
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.data.model.availabilities.Hour
import mappers.toColor
import app.ui.padding.paddingEnd
import app.ui.padding.paddingStart
import app.ui.theme.LocalDimensions
import utils.toAnnotatedString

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
        DaysRow(days = state.days, selectedDay = state.selectedDay, onClick = onClick)
        // Nothing below the days row is drawn until a day is selected.
        state.selectedDay?.let { date ->
            Column(Modifier.thenIf(mainAvailability, Modifier.verticalScroll(rememberScrollState()))) {
                date.sections.forEach { area ->
                    area.title?.let {
                        DynamicText(
                            title = it.title?.toAnnotatedString(),
                            text = it.body?.toAnnotatedString() ?: EmptyAnnotatedString,
                            style = textStyle(it.style),
                            color = it.textColor?.toColor() ?: Color.Unspecified,
                            textAlign = textAlign(it.style),
                            linkColor = it.linkColor?.toColor() ?: Color.Unspecified,
                            fontWeight = fontWeight(it.style),
                            lineHeight = lineHeight(it.style),
                            maxLines = it.maxLines,
                            overflow = it.overflow
                        )
                    }
                    area.hours.forEach { hour ->
                        TimeSlotItem(hour = hour,
                            isSelected = state.selectedHour == hour,
                            onClick = onHourClick
                        )
                    }
                    // Divider sits between sections and is skipped after the one equal to the last
                    // section.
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
