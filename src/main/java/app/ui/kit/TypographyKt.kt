/*
 * Supplies typography through a static composition local and maps each TypographyKey to the
 * matching style of the current TypographyValues. When no provider is above, TypographyValues(0)
 * is used.
 */
package app.ui.kit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import tokens.TypographyKey

/**
 * Because this local is static, providing a new value recomposes the whole content under the
 * provider, not just the readers.
 */
val LocalTypography = staticCompositionLocalOf { TypographyValues(0) }

@Suppress("unused")
@Composable
fun TextStyle(key: TypographyKey) = LocalTypography.current.let { typography ->
    when (key) {
        // Each key returns its same-named style. Since this when is an expression, the compiler
        // requires a branch for every key, so a new TypographyKey needs one here.
        TypographyKey.DisplayLarge -> typography.displayLarge
        TypographyKey.DisplayMedium -> typography.displayMedium
        TypographyKey.DisplaySmall -> typography.displaySmall
        TypographyKey.HeadlineLarge -> typography.headlineLarge
        TypographyKey.HeadlineMedium -> typography.headlineMedium
        TypographyKey.HeadlineSmall -> typography.headlineSmall
        TypographyKey.TitleLarge -> typography.titleLarge
        TypographyKey.TitleMedium -> typography.titleMedium
        TypographyKey.TitleSmall -> typography.titleSmall
        TypographyKey.BodyLarge -> typography.bodyLarge
        TypographyKey.BodyMedium -> typography.bodyMedium
        TypographyKey.BodySmall -> typography.bodySmall
        TypographyKey.LabelLarge -> typography.labelLarge
        TypographyKey.LabelMedium -> typography.labelMedium
        TypographyKey.LabelSmall -> typography.labelSmall
    }
}
