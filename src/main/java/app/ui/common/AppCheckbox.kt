package app.ui.common

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ThemeLocals

/**
 * The app's checkbox: a material checkbox in the colours of the theme's CheckboxTheme (checked,
 * unchecked border, checkmark, and one colour for both disabled states). A null onCheckedChange
 * leaves the box display-only, as material's Checkbox does.
 */
@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val theme = ThemeLocals.checkboxThemeLocal.current
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = CheckboxDefaults.colors(
            checkedColor = theme.checkedColor,
            uncheckedColor = theme.uncheckedColor,
            checkmarkColor = theme.checkmarkColor,
            disabledCheckedColor = theme.disabledColor,
            disabledUncheckedColor = theme.disabledColor,
        ),
    )
}
