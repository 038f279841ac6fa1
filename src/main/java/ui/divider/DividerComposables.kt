/*
 * Draws a horizontal divider from a Divider model inside ThemeContent. The model's style picks a
 * thickness from the themed divider dimensions, its color fields pick the line color, and
 * DividerLine draws the result.
 */
package ui.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.colors.ColorConverter
import it.rallenex.rallenex.data.model.Divider
import it.rallenex.rallenex.data.model.Divider.Style as DividerStyle
import app.theme.ColorDefaults
import app.text.HexColorParser
import app.ui.theme.ThemeContent
import app.ui.theme.ThemeLocals.dimensionsLocal

@Composable
fun Divider(divider: Divider) {
    // The line color comes from colorName through ColorConverter, or from
    // ColorDefaults.defaultColor when colorName is null. A non-null hex color is then passed to
    // HexColorParser together with that value.
    ThemeContent(
        content = {
            val dp = when (divider.style) {
                // Each style reads its own field of dimensionsLocal.current.divider. The when has
                // no else branch, so every style value needs a branch here.
                DividerStyle.DOUBLE -> {
                    val dimensions = dimensionsLocal.current
                    val dp = dimensions.divider.doubleLine
                    dp
                }
                DividerStyle.REGULAR -> {
                    val dimensions = dimensionsLocal.current
                    val dp = dimensions.divider.regular
                    dp
                }
                DividerStyle.LINE -> {
                    val dimensions = dimensionsLocal.current
                    val dp = dimensions.divider.line
                    dp
                }
                DividerStyle.HALF -> {
                    val dimensions = dimensionsLocal.current
                    val dp = dimensions.divider.half
                    dp
                }
            }
            val colorName = divider.colorName
            val colorLong = if (colorName != null) ColorConverter.toColor(colorName) else ColorDefaults.defaultColor
            val colorHex = divider.color
            val color = if (colorHex != null) HexColorParser.parse(colorLong, colorHex) else colorLong
            DividerLine(color = color, thickness = dp)
        }
    )
}

// Horizontal line with the given color; thickness falls back to 1dp.
@Composable
fun DividerLine(modifier: Modifier = Modifier, color: Color, thickness: Dp = 1.dp) {
    // Arguments go by position to HorizontalDivider's modifier, thickness and color. Divider
    // always passes a thickness, so the 1dp default only applies to other callers.
    HorizontalDivider(modifier, thickness, color)
}
