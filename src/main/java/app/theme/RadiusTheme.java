/*
 * Four corner radius values (small, medium, large, full) with value equality;
 * AppThemeWithOverrides provides one through LocalRadiusTheme, and ThemeLocals.currentRadius reads
 * it back.
 */
package app.theme;

import app.layout.ErrorLogger;
import app.transport.Strings;

public final class RadiusTheme {
    public final float small;
    public final float medium;
    public final float large;
    public final float full;

    public RadiusTheme(float small, float medium, float large, float full) {
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.full = full;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadiusTheme)) {
            return false;
        }
        RadiusTheme radiusTheme = (RadiusTheme) obj;
        float otherSmall = radiusTheme.small;
        // Fields are compared pairwise with f1.e_2.a, in the same order the hash uses; a new field
        // must be added to equals, hashCode and toString.
        return f1.e_2.a(this.small, otherSmall) && f1.e_2.a(this.medium, radiusTheme.medium) && f1.e_2.a(this.large, radiusTheme.large) && f1.e_2.a(this.full, radiusTheme.full);
    }

    @Override
    public final int hashCode() {
        float smallValue = this.small;
        // The hash seeds with small's bits times 31, mixes in medium and then large, and adds
        // full's bits last.
        return Float.floatToIntBits(this.full) + app.transport.FormatUtil.mixFloat(
            this.large,
            app.transport.FormatUtil.mixFloat(this.medium, Float.floatToIntBits(smallValue) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String smallText = f1.e_2.b(this.small);
        String mediumText = f1.e_2.b(this.medium);
        String largeText = f1.e_2.b(this.large);
        String fullText = f1.e_2.b(this.full);
        // The output has the form RadiusTheme(small=..., medium=..., large=..., full=...), with
        // each value formatted by f1.e_2.b.
        return ErrorLogger.joinAll(Strings.builder("RadiusTheme(small=", smallText, ", medium=", mediumText, ", large="), largeText, ", full=", fullText, ")");
    }
}
