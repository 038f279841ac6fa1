/*
 * Built-in icon sizes and icon colors that AppTheme always provides through LocalIcons.
 */
package app.theme;

import tokens.ColorDefaults;

public final class DefaultIcons {
    public static final DimensionsHolder defaultIcons;

    static {
        defaultIcons = new DimensionsHolder(
            new IconSizes(12, 18, 24, 28),
            new IconColors(ColorDefaults.light, ColorDefaults.dark, ColorDefaults.special)
        );
    }
}
