/*
 * Computes disabledColors once at class load, pairing ColorDefaults.primary with that same color
 * at alpha 0.4 through Color2.withAlpha.
 */
package app.search;

import colors.ColorSet;
import design.ColorDefaults;
import graphics.Color2;

public final class TabColors {
    public static final ColorSet disabledColors;

    static {
        long color = ColorDefaults.primary;
        disabledColors = new ColorSet(color, Color2.withAlpha(color, 0.4f));
    }
}
