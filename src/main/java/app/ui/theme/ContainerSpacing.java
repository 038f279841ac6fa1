/*
 * Holds five container spacing sizes, from extraSmall to enormous, as plain floats with value
 * equality. equals and hashCode both work on the raw float bits, so NaN equals NaN while 0.0 and
 * -0.0 differ, and toString prints each value with a .dp suffix.
 */
package app.ui.theme;

import app.transport.FormatUtil;

import app.transport.Strings;

import search.ComponentHelper;


public final class ContainerSpacing {
    public final float extraSmall;
    public final float small;
    public final float medium;
    public final float large;
    public final float enormous;

    public ContainerSpacing(float extraSmall, float small, float medium, float large, float enormous) {
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.enormous = enormous;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainerSpacing)) {
            return false;
        }
        ContainerSpacing containerSpacing = (ContainerSpacing) obj;
        // Float.compare is used rather than ==, which matches the floatToIntBits hash below, so
        // equal objects always hash alike.
        if (Float.compare(this.extraSmall, containerSpacing.extraSmall) != 0) {
            return false;
        }
        if (Float.compare(this.small, containerSpacing.small) != 0) {
            return false;
        }
        if (Float.compare(this.medium, containerSpacing.medium) != 0) {
            return false;
        }
        if (Float.compare(this.large, containerSpacing.large) != 0) {
            return false;
        }
        return Float.compare(this.enormous, containerSpacing.enormous) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with extraSmall's bits times 31, folds small, medium and large in that order
        // through FormatUtil.hashFloat with multiplier 31, then adds enormous's bits.
        return Float.floatToIntBits(this.enormous) + FormatUtil.hashFloat(this.large, FormatUtil.hashFloat(this.medium, FormatUtil.hashFloat(this.small, Float.floatToIntBits(this.extraSmall) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // This is plain float concatenation, so a value of 8 prints as 8.0.dp.
        String extraSmallText = (this.extraSmall + ".dp");
        String smallText = (this.small + ".dp");
        String mediumText = (this.medium + ".dp");
        String largeText = (this.large + ".dp");
        String enormousText = (this.enormous + ".dp");
        // The text is assembled in three calls, newBuilder, appendAll and finish, each taking the
        // next label and value pairs in field order.
        StringBuilder builder = Strings.newBuilder("ContainerSpacing(extraSmall=", extraSmallText, ", small=", smallText, ", medium=");
        ComponentHelper.appendAll(builder, mediumText, ", large=", largeText, ", enormous=");
        return FormatUtil.finish(builder, enormousText, ")");
    }
}
