/*
 * Supplies the checkbox colors ThemeContentLambda provides; the unchecked and disabled colors both
 * use ColorDefaults.mutedColor.
 */
package app.ui.theme;

import palette.ColorDefaults;

public final class CheckboxThemeDefaults {
    public static final CheckboxTheme defaultTheme = new CheckboxTheme(ColorDefaults.primaryColor, ColorDefaults.mutedColor, ColorDefaults.baseColor, ColorDefaults.mutedColor);
}
