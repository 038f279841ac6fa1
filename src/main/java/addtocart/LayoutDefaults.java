/*
 * Holds layout values for the add-to-cart controls. Fixed padding and icon size are set once in a
 * static initializer, while two composable getters read icon size and padding from the current
 * theme.
 */
package addtocart;

import app.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import app.theme.AppThemeKt;
import app.theme.IconSizes;
import app.theme.IconTheme;
import app.ui.theme.Dimensions;
import app.ui.theme.ElementSpacing;
import app.ui.theme.ThemeLocals;

public final class LayoutDefaults {
    public static final PaddingValues padding;
    public static final float iconSize;

    static {
        // Padding gets 12 in its first and third arguments and 6 in its second and fourth.
        float vertical = 6;
        float horizontal = 12;
        padding = new PaddingValues(horizontal, vertical, horizontal, vertical);
        iconSize = 34;
    }

    /**
     * Returns the theme's small icon size read from AppThemeKt.LocalIcons, not the static
     * iconSize. The read is wrapped in its own replace group.
     */
    public static float getIconSize(Composer composer) {
        composer.startReplaceGroup(-2097617687);
        IconSizes iconSizes = ((IconTheme) composer.consume(AppThemeKt.LocalIcons)).iconSizes;
        composer.endReplaceGroup();
        return iconSizes.small;
    }

    public static PaddingValues getPadding(Composer composer) {
        composer.startReplaceGroup(1125697428);
        ElementSpacing elementSpacing = ((Dimensions) composer.consume(ThemeLocals.DimensionsLocal)).elementSpacing;
        float spacing;
        // All four arguments use elementSpacing.small, and a new PaddingValues is built on every
        // call.
        PaddingValues paddingValues = new PaddingValues(spacing = elementSpacing.small, spacing, spacing, spacing);
        composer.endReplaceGroup();
        return paddingValues;
    }
}
