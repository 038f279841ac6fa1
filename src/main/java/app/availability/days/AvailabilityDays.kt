/*
 * Shows the selectable days as a horizontally snapping row of cards and keeps the selected card
 * centred. Each index is passed to daySlot through DaySlotItemContent, which marks a card selected
 * when its day equals the passed-in day. Taps only go out through onDayClicked, so the caller must
 * pass the new day back for the highlight and the scroll to change. Whenever that day changes, a
 * launched effect scrolls it to the middle of the viewport.
 */
package app.availability.days

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.text.toTextSpan
import app.ui.theme.AppTypography
import app.theme.ColorDefaults
import app.theme.LocalRadius
import app.ui.theme.LocalDimensions
import app.search.StyledTextField
import app.ui.modifier.thenIf
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import it.rallenex.rallenex.data.model.availabilities.Day

/**
 * Minimum card width in dp. Because widthIn comes after the paddings, it limits the content inside
 * them, and longer text can still make a card wider.
 */
val daySlotSize = 90f

@Composable
fun daySlot(day: Day, selected: Boolean, onClick: (Day) -> Unit) {
    val dimensions = LocalDimensions.current
    val borderWidth = dimensions.border.small
    val radius = LocalRadius.current
    val shape = RoundedCornerShape(radius.medium)
    val borderColor = ColorDefaults.outline
    // The selected card is filled with onSurface, so its text switches to surface to stay
    // readable, while unselected text uses onSurface on the plain background.
    val color = if (selected) ColorDefaults.surface else ColorDefaults.onSurface
    val modifier = Modifier
        .testTag("day_slot_item")
        .clickable {
            onClick(day)
        }
        .border(borderWidth, borderColor, shape)
        .thenIf(selected) {
            background(ColorDefaults.onSurface, shape)
        }
        .paddingVertical(dimensions.elementSpacing.enormous)
        .paddingHorizontal(dimensions.elementSpacing.large)
        .widthIn(min = daySlotSize.dp)

    Column(
        modifier = modifier,
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {

        StyledTextField(
            text = day.weekDay.toTextSpan(),
            modifier = Modifier.paddingBottom(dimensions.elementSpacing.large),
            style = AppTypography.Title.medium.copy(color = color)
        )

        StyledTextField(
            text = day.day.toTextSpan(),
            style = AppTypography.Body.small.copy(color = color)
        )
    }

}


@Composable
fun AvailabilityDays(days: List<Day>, day: Day, onDayClicked: (Day) -> Unit) {
    val listState = rememberLazyListState()

    val dimensions = LocalDimensions.current
    val spacing = dimensions.containerSpacing

    val modifier = Modifier
        .background(ColorDefaults.surface, RectangleShape)


    LazyRow(
        modifier,
        state = listState,
        contentPadding = PaddingValues(spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        flingBehavior = rememberSnapFlingBehavior(listState)
    ) {
        val dailySlotContent = DaySlotItemContent(days, day, onDayClicked)
        items(days.size, itemContent = dailySlotContent)
    }

    // Keyed on day, so it restarts only when the selection changes, and it scrolls only if the
    // item is already visible: with a 400px viewport and an item at offset 300 and 100 wide, it
    // scrolls by 50 + 300 - 200 = 150, putting the item at 150..250.
    LaunchedEffect(day) {
        ScrollToDayEffect(days, day, listState)
    }

}
