/*
 * Holds seven skeleton placeholder sizes, from the outline width to the icon size, as floats with
 * equality on the float bits and a text form that adds a .dp suffix. ThemeContentLambda builds it
 * from seven dimension reads and places it inside the SkeletonTheme provided through
 * ThemeLocals.skeletonThemeLocal.
 */
package app.ui.theme;

import search.ComponentHelper;

import app.transport.FormatUtil;

import app.transport.Strings;


public final class SkeletonDimensions {
    public final float iconSize;
    public final float largeText;
    public final float normalText;
    public final float outlineWidth;
    public final float roundedButtonHeight;
    public final float roundedImageSize;
    public final float title;

    /**
     * Constructor order is outlineWidth, roundedImageSize, normalText, largeText, title,
     * roundedButtonHeight, iconSize, which is not the order the fields are declared in.
     * ThemeContentLambda passes its arguments by position, so this order must stay in step with
     * that call.
     */
    public SkeletonDimensions(float outlineWidth, float roundedImageSize, float normalText, float largeText, float title, float roundedButtonHeight, float iconSize) {
        this.outlineWidth = outlineWidth;
        this.roundedImageSize = roundedImageSize;
        this.normalText = normalText;
        this.largeText = largeText;
        this.title = title;
        this.roundedButtonHeight = roundedButtonHeight;
        this.iconSize = iconSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkeletonDimensions)) {
            return false;
        }
        SkeletonDimensions skeletonDimensions = (SkeletonDimensions) obj;
        // Fields are compared in constructor order with Float.compare, so NaN matches NaN and 0.0
        // does not match -0.0; the first difference returns false.
        if (Float.compare(this.outlineWidth, skeletonDimensions.outlineWidth) != 0) {
            return false;
        }
        if (Float.compare(this.roundedImageSize, skeletonDimensions.roundedImageSize) != 0) {
            return false;
        }
        if (Float.compare(this.normalText, skeletonDimensions.normalText) != 0) {
            return false;
        }
        if (Float.compare(this.largeText, skeletonDimensions.largeText) != 0) {
            return false;
        }
        if (Float.compare(this.title, skeletonDimensions.title) != 0) {
            return false;
        }
        if (Float.compare(this.roundedButtonHeight, skeletonDimensions.roundedButtonHeight) != 0) {
            return false;
        }
        return Float.compare(this.iconSize, skeletonDimensions.iconSize) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with outlineWidth's bits times 31, folds roundedImageSize, normalText, largeText,
        // title and roundedButtonHeight in that order through FormatUtil.hashFloat with multiplier
        // 31, then adds iconSize's bits; the fields used match those in equals.
        return Float.floatToIntBits(this.iconSize) + FormatUtil.hashFloat(this.roundedButtonHeight, FormatUtil.hashFloat(this.title, FormatUtil.hashFloat(this.largeText, FormatUtil.hashFloat(this.normalText, FormatUtil.hashFloat(this.roundedImageSize, Float.floatToIntBits(this.outlineWidth) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String outlineWidthText = (this.outlineWidth + ".dp");
        String roundedImageSizeText = (this.roundedImageSize + ".dp");
        // The text-size fields already end in Text, hence names like normalTextText; a normalText
        // of 14 renders as 14.0.dp.
        String normalTextText = (this.normalText + ".dp");
        String largeTextText = (this.largeText + ".dp");
        String titleText = (this.title + ".dp");
        String roundedButtonHeightText = (this.roundedButtonHeight + ".dp");
        String iconSizeText = (this.iconSize + ".dp");
        // The text is built in four calls, newBuilder, two appendAll calls and finish, each ending
        // on the label whose value starts the next call.
        StringBuilder builder = Strings.newBuilder("SkeletonDimensions(outlineWidth=", outlineWidthText, ", roundedImageSize=", roundedImageSizeText, ", normalText=");
        ComponentHelper.appendAll(builder, normalTextText, ", largeText=", largeTextText, ", title=");
        ComponentHelper.appendAll(builder, titleText, ", roundedButtonHeight=", roundedButtonHeightText, ", iconSize=");
        return FormatUtil.finish(builder, iconSizeText, ")");
    }
}
