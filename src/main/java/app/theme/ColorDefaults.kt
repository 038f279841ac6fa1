/*
 * Gives each component role a fixed colour from Palette, plus one border width. The values are
 * plain constants rather than composition locals, so they do not follow MaterialTheme's colour
 * scheme or any provided theme. Many names resolve to the same palette colour, and each is a
 * separate entry: changing one affects only the components that read that name, not others that
 * happen to share the colour.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.Palette

/** Default colours of the components, by role. */
object ColorDefaults {
    val ActionBackground: Color = Palette.Green10
    /**
     * JvmName renames this getter because Background and background would otherwise both compile
     * to getBackground on the JVM and clash.
     */
    @get:JvmName("getBackgroundUpper") val Background: Color = Palette.White
    val Black95: Color = Palette.Ink
    val Blue100: Color = Palette.Blue
    val COMPLETE_LEGACY_PROGRESS_COLOR: Color = Palette.Green
    val ColorPrimary: Color = Palette.Green
    val ColorReversed: Color = Palette.White
    val DEFAULT_BACKGROUND_COLOR: Color = Palette.White
    val DEFAULT_COLOR: Color = Palette.Navy
    val DEFAULT_LEGACY_PROGRESS_COLOR: Color = Palette.Green
    val DEFAULT_PROGRESS_COLOR: Color = Palette.Green
    val DividerColor: Color = Palette.Gray20
    val OnBadge: Color = Palette.White
    val Placeholder: Color = Palette.Gray30
    val Progress: Color = Palette.Green
    val Transparent: Color = Palette.Transparent
    val accent: Color = Palette.Green
    val accentVariant: Color = Palette.Green
    val background: Color = Palette.White
    val backgroundColor: Color = Palette.White
    val badge: Color = Palette.Green
    val badgeText: Color = Palette.White
    val border: Color = Palette.Gray20
    val buttonText: Color = Palette.Navy
    val checkedColor: Color = Palette.Green
    val checkmark: Color = Palette.White
    val completed: Color = Palette.Green
    val cursor: Color = Palette.Green
    /**
     * defaultBackground is Gray10, unlike background, backgroundColor, DEFAULT_BACKGROUND_COLOR
     * and surface, which are all white.
     */
    val defaultBackground: Color = Palette.Gray10
    val defaultColor: Color = Palette.Navy
    val defaultStoreColor: Color = Palette.Green
    val disabled: Color = Palette.Gray30
    val divider: Color = Palette.Gray20
    val enabled: Color = Palette.Green
    val environmentColor: Color = Palette.Orange
    val error: Color = Palette.Red
    val fallback: Color = Palette.White
    val iconTint: Color = Palette.Navy
    val label: Color = Palette.Gray60
    val linkText: Color = Palette.Blue
    val onAccent: Color = Palette.White
    val onSurface: Color = Palette.Navy
    val outline: Color = Palette.Gray20
    val overlay: Color = Palette.Overlay
    val primary: Color = Palette.Green
    val restartColor: Color = Palette.Red
    val secondaryButtonText: Color = Palette.Gray60
    val secondaryText: Color = Palette.Gray60
    val selected: Color = Palette.Green
    val selectedBackground: Color = Palette.Green10
    /**
     * shimmerBase and shimmerHighlight take two different greys, Gray30 and Gray10.
     */
    val shimmerBase: Color = Palette.Gray30
    val shimmerHighlight: Color = Palette.Gray10
    val softGreen: Color = Palette.Green
    val success: Color = Palette.Green
    val surface: Color = Palette.White
    val tagBackground: Color = Palette.Green10
    val text: Color = Palette.Navy
    val textAction: Color = Palette.Green
    val textDefault: Color = Palette.Navy
    val textSecondary: Color = Palette.Gray60
    val track: Color = Palette.Gray30
    val uncheckedColor: Color = Palette.Gray30
    val uncheckedTextColor: Color = Palette.Gray60
    val unselected: Color = Palette.Gray60
    val warning: Color = Palette.Orange
    /**
     * borderWidth is the only member here that is not a colour.
     */
    val borderWidth: Dp = 1.dp
}
