package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.theme.AppDimensions
import app.ui.theme.AppThemeValues
import app.ui.theme.LocalAppTheme
import app.ui.theme.LocalDimensions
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

/** The app theme: material colours plus the design system's dimensions and theme values. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = appColorScheme) {
        CompositionLocalProvider(
            LocalDimensions provides AppDimensions(),
            LocalAppTheme provides AppThemeValues(),
            content = content,
        )
    }
}
