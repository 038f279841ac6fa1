package app.ui.theme;

import app.layout.ErrorLogger;

import app.transport.FormatUtil;

import app.transport.Strings;

import density.Dp;

/**
 * Four divider thicknesses. The default theme builds them from the literals 1, 16, 8 and 32.
 */
public final class DividerSize {
    public final float doubleLine;
    public final float half;
    public final float line;
    public final float regular;

    /**
     * Order is line, regular, half, doubleLine, not the field declaration order.
     */
    public DividerSize(float line, float regular, float half, float doubleLine) {
        this.line = line;
        this.regular = regular;
        this.half = half;
        this.doubleLine = doubleLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DividerSize)) {
            return false;
        }
        DividerSize dividerSize = (DividerSize) obj;
        if (!Dp.areEqual(this.line, dividerSize.line)) {
            return false;
        }
        if (!Dp.areEqual(this.regular, dividerSize.regular)) {
            return false;
        }
        if (!Dp.areEqual(this.half, dividerSize.half)) {
            return false;
        }
        return Dp.areEqual(this.doubleLine, dividerSize.doubleLine);
    }

    @Override
    public final int hashCode() {
        // Starts from line's bits times 31, folds in regular and then half, then adds doubleLine's
        // bits. These are the four fields equals compares.
        return Float.floatToIntBits(this.doubleLine) + FormatUtil.hashFloat(this.half, FormatUtil.hashFloat(this.regular, Float.floatToIntBits(this.line) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String lineText = Dp.asString(this.line);
        String regularText = Dp.asString(this.regular);
        String halfText = Dp.asString(this.half);
        String doubleText = Dp.asString(this.doubleLine);
        StringBuilder builder = Strings.newBuilder("DividerSize(line=", lineText, ", regular=", regularText, ", half=");
        // doubleLine is printed under the label double.
        return ErrorLogger.appendAndBuild(builder, halfText, ", double=", doubleText, ")");
    }
}
