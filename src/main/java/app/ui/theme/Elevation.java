/*
 * Holds four elevation levels, zero, small, medium and large, as floats, with equality on the
 * float bits, a matching hash and a text form that adds a .dp suffix.
 */
package app.ui.theme;

import app.layout.ErrorLogger;

import app.transport.FormatUtil;

import app.transport.Strings;


public final class Elevation {
    public final float large;
    public final float medium;
    public final float small;
    public final float zero;

    public Elevation(float zero, float small, float medium, float large) {
        this.zero = zero;
        this.small = small;
        this.medium = medium;
        this.large = large;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Elevation)) {
            return false;
        }
        Elevation elevation = (Elevation) obj;
        // Levels are compared in the order zero, small, medium, large; any differing level,
        // including 0.0 against -0.0, makes the objects unequal.
        if (Float.compare(this.zero, elevation.zero) != 0) {
            return false;
        }
        if (Float.compare(this.small, elevation.small) != 0) {
            return false;
        }
        if (Float.compare(this.medium, elevation.medium) != 0) {
            return false;
        }
        return Float.compare(this.large, elevation.large) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with zero's bits times 31, folds small and medium through FormatUtil.hashFloat
        // with multiplier 31, then adds large's bits.
        return Float.floatToIntBits(this.large) + FormatUtil.hashFloat(this.medium, FormatUtil.hashFloat(this.small, Float.floatToIntBits(this.zero) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String zeroText = (this.zero + ".dp");
        String smallText = (this.small + ".dp");
        String mediumText = (this.medium + ".dp");
        String largeText = (this.large + ".dp");
        // newBuilder takes the text up to the medium label, and appendAndBuild adds the rest and
        // the closing parenthesis.
        StringBuilder builder = Strings.newBuilder("Elevation(zero=", zeroText, ", small=", smallText, ", medium=");
        return ErrorLogger.appendAndBuild(builder, mediumText, ", large=", largeText, ")");
    }
}
