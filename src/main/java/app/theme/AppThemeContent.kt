package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimensions
import app.ui.theme.AppTypography
import app.ui.theme.AppThemeValues
import app.ui.theme.DimensionScale
import app.ui.theme.LocalAppTheme
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeLocals as UiThemeLocals
import app.ui.theme.Palette

private val appColorScheme = lightColorScheme(
    primary = Palette.Green,
    onPrimary = Palette.White,
    secondary = Palette.Navy,
    onSecondary = Palette.White,
    background = Palette.White,
    onBackground = Palette.Navy,
    surface = Palette.White,
    onSurface = Palette.Navy,
    error = Palette.Red,
    outline = Palette.Gray20,
)

/** Icon sizes of the theme, readable as size or sizes. */
@Immutable
class IconTheme(val sizes: DimensionScale = DimensionScale(small = 16.dp, medium = 24.dp, large = 32.dp)) {
    val size: DimensionScale get() = sizes
    val icon: DimensionScale get() = sizes
}

/** The theme's icon sizes. */
val LocalIcons = staticCompositionLocalOf { IconTheme() }

/** The theme's corner radii: small, medium and large. */
val LocalRadius = staticCompositionLocalOf { DimensionScale(small = 4.dp, medium = 8.dp, large = 16.dp) }

/** The app theme: material colours, the design system's dimensions and theme values, and the ui theme locals (dimensions, checkbox, skeleton). */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = appColorScheme) {
        CompositionLocalProvider(
            LocalDimensions provides AppDimensions(),
            LocalAppTheme provides AppThemeValues(),
        ) {
            UiThemeLocals.ProvideThemeLocals(content)
        }
    }
}

/**
 * The theme's values for code that reads them through AppTheme, as MaterialTheme is read: text
 * styles, corner radii and icon sizes.
 */
object AppTheme {
    val typography: AppTypography get() = AppTypography

    /** Corner radii: small, medium and large. */
    val radius: DimensionScale
        @Composable get() = LocalRadius.current

    /** Icon sizes. */
    val sizes: IconTheme
        @Composable get() = LocalIcons.current
}

/** The theme's corner radii (small, medium, large), as read by the shaped components. */
@Composable
fun cornerRadii(): DimensionScale = LocalRadius.current
