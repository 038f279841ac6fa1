/*
 * Primary, negative and special text colors held as packed longs, with value equality;
 * DefaultTextTheme fills them with the dark, light and special defaults.
 */
package app.theme;

import app.transport.FormatUtil;
import app.transport.Strings;

public final class TextColors {
    public final long primary;
    public final long negative;
    public final long special;

    public TextColors(long primary, long negative, long special) {
        this.primary = primary;
        this.negative = negative;
        this.special = special;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextColors)) {
            return false;
        }
        TextColors textColors = (TextColors) obj;
        long otherPrimary = textColors.primary;
        // Fields are compared pairwise through s0.z_2.c; equals and hashCode must cover the same
        // fields.
        return s0.z_2.c(this.primary, otherPrimary) && s0.z_2.c(this.negative, textColors.negative) && s0.z_2.c(this.special, textColors.special);
    }

    @Override
    public final int hashCode() {
        int colorTag = s0.z_2.j;
        // The hash folds primary first, then negative, then adds special; reordering changes every
        // hash value.
        return Long.hashCode(this.special) + app.compose.util.HashCombiner.combine(
            Long.hashCode(this.primary) * 31, 31, this.negative);
    }

    @Override
    public final String toString() {
        String primaryText = s0.z_2.i(this.primary);
        String negativeText = s0.z_2.i(this.negative);
        String specialText = s0.z_2.i(this.special);
        // The output has the form TextColors(primary=..., negative=..., special=...), with each
        // color formatted by s0.z_2.i.
        return FormatUtil.wrap(Strings.builder("TextColors(primary=", primaryText, ", negative=", negativeText, ", special="), specialText, ")");
    }
}
