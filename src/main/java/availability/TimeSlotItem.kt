package availability

import androidx.compose.foundation.clickable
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
import it.rallenex.rallenex.data.model.availabilities.Hour

/**
 * One delivery hour of a day: its time and, at the end, its price label. The selected hour is bold;
 * an hour that is not valid is greyed and cannot be picked. Drawn as app.availability's calendar
 * draws its hours.
 */
@Composable
fun TimeSlotItem(
    hour: Hour,
    isSelected: Boolean,
    onClick: (Hour) -> Unit,
) {
    val spacing = LocalDimensions.current.containerSpacing
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = hour.valid) { onClick(hour) }
            .padding(horizontal = spacing.medium, vertical = spacing.small),
    ) {
        val color = if (hour.valid) ColorDefaults.onSurface else ColorDefaults.outline
        StyledTextField(
            modifier = Modifier.weight(1f),
            text = hour.timeLabel.buildAnnotatedString(color),
            style = if (isSelected) AppTypography.Body.bold else AppTypography.Body.regular,
        )
        StyledTextField(
            text = AnnotatedString(hour.price),
            style = AppTypography.Body.regular.copy(textAlign = TextAlign.End, color = color),
        )
    }
}
