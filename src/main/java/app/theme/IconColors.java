/*
 * Immutable triple of packed long icon colors with value equality; equals, hashCode and toString
 * each walk the fields in the order light, dark, special.
 */
package app.theme;

import app.transport.FormatUtil;
import app.transport.Strings;

public final class IconColors {
    public final long light;
    public final long dark;
    public final long special;

    public IconColors(long light, long dark, long special) {
        this.light = light;
        this.dark = dark;
        this.special = special;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconColors)) {
            return false;
        }
        IconColors iconColors = (IconColors) obj;
        long otherLight = iconColors.light;
        // Each pair of fields is compared through s0.z_2.c; if a field is added, equals and
        // hashCode must both include it.
        return s0.z_2.c(this.light, otherLight) && s0.z_2.c(this.dark, iconColors.dark) && s0.z_2.c(this.special, iconColors.special);
    }

    @Override
    public final int hashCode() {
        int colorTag = s0.z_2.j;
        // The hash folds light first, then dark, then adds special; changing that order changes
        // every hash value.
        return Long.hashCode(this.special) + app.compose.util.HashCombiner.combine(
            Long.hashCode(this.light) * 31, 31, this.dark);
    }

    @Override
    public final String toString() {
        String lightText = s0.z_2.i(this.light);
        String darkText = s0.z_2.i(this.dark);
        String specialText = s0.z_2.i(this.special);
        // The output has the form IconColors(light=..., dark=..., special=...), with each color
        // formatted by s0.z_2.i.
        return FormatUtil.wrap(Strings.builder("IconColors(light=", lightText, ", dark=", darkText, ", special="), specialText, ")");
    }
}
