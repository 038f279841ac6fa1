/*
 * Holds the eight element spacing steps as floats with value equality: none, tiny, tsmall, small,
 * smadium, medium, large and enormous. ThemeContentLambda fills it each time the theme body runs,
 * and screens reach it inside Dimensions.
 */
package app.ui.theme;

import app.layout.ErrorLogger;

import search.ComponentHelper;

import app.transport.FormatUtil;

import app.transport.Strings;


public final class ElementSpacing {
    public final float enormous;
    public final float large;
    public final float medium;
    public final float none;
    public final float small;
    public final float smadium;
    public final float tiny;
    public final float tsmall;

    /**
     * The eight arguments map to the fields in the same order. ThemeContentLambda passes eight
     * dimension reads by position, so a swapped argument silently swaps two steps.
     */
    public ElementSpacing(float none, float tiny, float tsmall, float small, float smadium, float medium, float large, float enormous) {
        this.none = none;
        this.tiny = tiny;
        this.tsmall = tsmall;
        this.small = small;
        this.smadium = smadium;
        this.medium = medium;
        this.large = large;
        this.enormous = enormous;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementSpacing)) {
            return false;
        }
        ElementSpacing elementSpacing = (ElementSpacing) obj;
        // Fields are compared with Float.compare in constructor order and the first difference
        // returns false; NaN equals NaN and 0.0 differs from -0.0, which matches the bit-based
        // hash.
        if (Float.compare(this.none, elementSpacing.none) != 0) {
            return false;
        }
        if (Float.compare(this.tiny, elementSpacing.tiny) != 0) {
            return false;
        }
        if (Float.compare(this.tsmall, elementSpacing.tsmall) != 0) {
            return false;
        }
        if (Float.compare(this.small, elementSpacing.small) != 0) {
            return false;
        }
        if (Float.compare(this.smadium, elementSpacing.smadium) != 0) {
            return false;
        }
        if (Float.compare(this.medium, elementSpacing.medium) != 0) {
            return false;
        }
        if (Float.compare(this.large, elementSpacing.large) != 0) {
            return false;
        }
        return Float.compare(this.enormous, elementSpacing.enormous) == 0;
    }

    /**
     * Only small has a getter; the other steps are read through the public fields.
     */
    public final float getSmall() {
        return this.small;
    }

    @Override
    public final int hashCode() {
        // Seeds with none's bits times 31, folds tiny, tsmall, small, smadium, medium and large in
        // that order through FormatUtil.hashFloat with multiplier 31, then adds enormous's bits.
        // Adding a field means updating equals, this chain and toString together.
        return Float.floatToIntBits(this.enormous) + FormatUtil.hashFloat(this.large, FormatUtil.hashFloat(this.medium, FormatUtil.hashFloat(this.smadium, FormatUtil.hashFloat(this.small, FormatUtil.hashFloat(this.tsmall, FormatUtil.hashFloat(this.tiny, Float.floatToIntBits(this.none) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String noneText = (this.none + ".dp");
        String tinyText = (this.tiny + ".dp");
        String tsmallText = (this.tsmall + ".dp");
        String smallText = (this.small + ".dp");
        String smadiumText = (this.smadium + ".dp");
        String mediumText = (this.medium + ".dp");
        String largeText = (this.large + ".dp");
        String enormousText = (this.enormous + ".dp");
        // Labels and values are appended in four batches. Each call ends on the label whose value
        // opens the next call, until appendAndBuild closes the parenthesis.
        StringBuilder builder = Strings.newBuilder("ElementSpacing(none=", noneText, ", tiny=", tinyText, ", tsmall=");
        ComponentHelper.appendAll(builder, tsmallText, ", small=", smallText, ", smadium=");
        ComponentHelper.appendAll(builder, smadiumText, ", medium=", mediumText, ", large=");
        return ErrorLogger.appendAndBuild(builder, largeText, ", enormous=", enormousText, ")");
    }
}
