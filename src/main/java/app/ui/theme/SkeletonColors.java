/*
 * Holds the three skeleton colors, placeholder, card and outline, each packed into a long,
 * compared with Color2.areEqual and printed with Color2.asString. ThemeContentLambda fills it from
 * three ColorResources reads inside the SkeletonTheme it provides.
 */
package app.ui.theme;

import app.transport.FormatUtil;

import app.compose.util.HashCombiner;

import app.transport.Strings;

import core.LongHash;

import graphics.Color2;

public final class SkeletonColors {
    public final long card;
    public final long outline;
    public final long placeholder;

    public SkeletonColors(long placeholder, long card, long outline) {
        this.placeholder = placeholder;
        this.card = card;
        this.outline = outline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkeletonColors)) {
            return false;
        }
        SkeletonColors skeletonColors = (SkeletonColors) obj;
        if (!Color2.areEqual(this.placeholder, skeletonColors.placeholder)) {
            return false;
        }
        if (!Color2.areEqual(this.card, skeletonColors.card)) {
            return false;
        }
        return Color2.areEqual(this.outline, skeletonColors.outline);
    }

    @Override
    public final int hashCode() {
        int stable = Color2.stable;
        // Multiplies placeholder's hash by 31, folds card in through HashCombiner.combine with
        // multiplier 31, and adds outline's hash; it covers the same three colors as equals.
        return LongHash.hash(this.outline) + HashCombiner.combine(LongHash.hash(this.placeholder) * 31, 31, this.card);
    }

    @Override
    public final String toString() {
        String placeholderText = Color2.asString(this.placeholder);
        String cardText = Color2.asString(this.card);
        String outlineText = Color2.asString(this.outline);
        // newBuilder takes the text up to the outline label, and FormatUtil.finish adds the
        // outline text and the closing parenthesis.
        StringBuilder builder = Strings.newBuilder("SkeletonColors(placeholder=", placeholderText, ", card=", cardText, ", outline=");
        return FormatUtil.finish(builder, outlineText, ")");
    }
}
