/*
 * Defines two color styles that share the second argument 2; ThemeContentLambda provides
 * titleTextStyle as the local color style.
 */
package app.ui.theme;

import kit.ColorStyle;

import palette.ColorDefaults;

public final class TextStyles {
    public static final ColorStyle bodyTextStyle = new ColorStyle(ColorDefaults.baseColor, 2);
    public static final ColorStyle titleTextStyle = new ColorStyle(ColorDefaults.accentColor, 2);
}
