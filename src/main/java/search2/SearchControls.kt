package search2

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.ui.colors.AppColors
import app.ui.compose.AppIcon
import app.ui.compose.toPainter

// The selection controls of the search filters and sort options.

/** The radio mark at the end of a sort option row; exactly one option is checked. */
@Composable
internal fun toggleRow(checked: Boolean, onClick: () -> Unit) {
    RadioButton(
        selected = checked,
        onClick = onClick,
        colors = RadioButtonDefaults.colors(selectedColor = AppColors.accent),
    )
}

/** The check box at the end of a filter term row. */
@Composable
internal fun PaddedChip(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = CheckboxDefaults.colors(checkedColor = AppColors.accent),
    )
}

/** The drawable of one of the app's icons. */
@Composable
internal fun painterResource(icon: AppIcon): Painter = icon.toPainter()
