/*
 * Helpers that read the icons, radius and colors locals from the given composer and cast them to
 * their types; they are meant to be called during composition.
 */
package app.theme;

import androidx.compose.runtime.Composer;

public final class ThemeLocals {
    public static DimensionsHolder currentIcons(Composer composer) {
        // The cast relies on LocalIcons holding a DimensionsHolder, which is what
        // AppThemeWithOverrides provides.
        Object consumed = composer.consume(AppThemeKt.LocalIcons);
        return (DimensionsHolder) consumed;
    }

    public static RadiusTheme currentRadius(Composer composer) {
        Object consumed = composer.consume(AppThemeKt.LocalRadiusTheme);
        return (RadiusTheme) consumed;
    }

    public static ColorScheme currentColors(Composer composer) {
        Object consumed = composer.consume(AppThemeKt.LocalColors);
        return (ColorScheme) consumed;
    }
}
