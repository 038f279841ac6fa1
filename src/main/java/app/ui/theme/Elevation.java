package app.ui.theme;

import app.layout.ErrorLogger;

import app.transport.FormatUtil;

import app.transport.Strings;

import density.Dp;

/**
 * Four elevation levels, zero to large, each compared with Dp.areEqual.
 */
public final class Elevation {
    public final float large;
    public final float medium;
    public final float small;
    public final float zero;

    /**
     * Constructor order is zero, small, medium, large; the fields are declared in the reverse
     * order.
     */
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
        if (!Dp.areEqual(this.zero, elevation.zero)) {
            return false;
        }
        if (!Dp.areEqual(this.small, elevation.small)) {
            return false;
        }
        if (!Dp.areEqual(this.medium, elevation.medium)) {
            return false;
        }
        return Dp.areEqual(this.large, elevation.large);
    }

    @Override
    public final int hashCode() {
        // Starts from zero's bits times 31, folds in small and then medium, then adds large's
        // bits. Keep this in step with equals.
        return Float.floatToIntBits(this.large) + FormatUtil.hashFloat(this.medium, FormatUtil.hashFloat(this.small, Float.floatToIntBits(this.zero) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String zeroText = Dp.asString(this.zero);
        String smallText = Dp.asString(this.small);
        String mediumText = Dp.asString(this.medium);
        String largeText = Dp.asString(this.large);
        StringBuilder builder = Strings.newBuilder("Elevation(zero=", zeroText, ", small=", smallText, ", medium=");
        return ErrorLogger.appendAndBuild(builder, mediumText, ", large=", largeText, ")");
    }
}
