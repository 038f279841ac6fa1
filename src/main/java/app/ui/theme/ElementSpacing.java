package app.ui.theme;

import app.layout.ErrorLogger;

import search.ComponentHelper;

import app.transport.FormatUtil;

import app.transport.Strings;

import density.Dp;

/**
 * Eight element spacing steps, each compared with Dp.areEqual. ThemeContentLambda fills all eight
 * from dimension resources.
 */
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
     * Every positional call uses the order none, tiny, tsmall, small, smadium, medium, large,
     * enormous. The fields themselves are declared alphabetically.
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
        if (!Dp.areEqual(this.none, elementSpacing.none)) {
            return false;
        }
        if (!Dp.areEqual(this.tiny, elementSpacing.tiny)) {
            return false;
        }
        if (!Dp.areEqual(this.tsmall, elementSpacing.tsmall)) {
            return false;
        }
        if (!Dp.areEqual(this.small, elementSpacing.small)) {
            return false;
        }
        if (!Dp.areEqual(this.smadium, elementSpacing.smadium)) {
            return false;
        }
        if (!Dp.areEqual(this.medium, elementSpacing.medium)) {
            return false;
        }
        if (!Dp.areEqual(this.large, elementSpacing.large)) {
            return false;
        }
        return Dp.areEqual(this.enormous, elementSpacing.enormous);
    }

    public final float getSmall() {
        return this.small;
    }

    @Override
    public final int hashCode() {
        // Starts from none's bits times 31, folds in tiny through large in constructor order, then
        // adds enormous's bits. A field added to equals must also be folded in here.
        return Float.floatToIntBits(this.enormous) + FormatUtil.hashFloat(this.large, FormatUtil.hashFloat(this.medium, FormatUtil.hashFloat(this.smadium, FormatUtil.hashFloat(this.small, FormatUtil.hashFloat(this.tsmall, FormatUtil.hashFloat(this.tiny, Float.floatToIntBits(this.none) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String noneText = Dp.asString(this.none);
        String tinyText = Dp.asString(this.tiny);
        String tsmallText = Dp.asString(this.tsmall);
        String smallText = Dp.asString(this.small);
        String smadiumText = Dp.asString(this.smadium);
        String mediumText = Dp.asString(this.medium);
        String largeText = Dp.asString(this.large);
        String enormousText = Dp.asString(this.enormous);
        // Labels are split across four calls. Each call ends with the label whose value the next
        // call appends first.
        StringBuilder builder = Strings.newBuilder("ElementSpacing(none=", noneText, ", tiny=", tinyText, ", tsmall=");
        ComponentHelper.appendAll(builder, tsmallText, ", small=", smallText, ", smadium=");
        ComponentHelper.appendAll(builder, smadiumText, ", medium=", mediumText, ", large=");
        return ErrorLogger.appendAndBuild(builder, largeText, ", enormous=", enormousText, ")");
    }
}
