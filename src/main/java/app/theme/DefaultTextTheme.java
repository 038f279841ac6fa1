/*
 * Built-in TextTheme that AppTheme provides through LocalRadius; primary text uses the dark
 * default and negative text uses the light one.
 */
package app.theme;

import tokens.ColorDefaults;

public final class DefaultTextTheme {
    public static final TextTheme defaultTextTheme;

    static {
        TextColors textColors = new TextColors(
            ColorDefaults.dark, ColorDefaults.light, ColorDefaults.special
        );
        defaultTextTheme = new TextTheme(
            textColors
        );
    }
}
