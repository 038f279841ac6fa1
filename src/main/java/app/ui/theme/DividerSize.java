/*
 * Holds four divider thicknesses with equality on the float bits and a text form that adds a .dp
 * suffix. ThemeContentLambda builds it from fixed numbers rather than looked-up sizes.
 */
package app.ui.theme;

import app.layout.ErrorLogger;

import app.transport.FormatUtil;

import app.transport.Strings;


public final class DividerSize {
    public final float doubleLine;
    public final float half;
    public final float line;
    public final float regular;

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
        if (Float.compare(this.line, dividerSize.line) != 0) {
            return false;
        }
        if (Float.compare(this.regular, dividerSize.regular) != 0) {
            return false;
        }
        if (Float.compare(this.half, dividerSize.half) != 0) {
            return false;
        }
        return Float.compare(this.doubleLine, dividerSize.doubleLine) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with line's bits times 31, folds regular and half through FormatUtil.hashFloat
        // with multiplier 31, then adds doubleLine's bits.
        return Float.floatToIntBits(this.doubleLine) + FormatUtil.hashFloat(this.half, FormatUtil.hashFloat(this.regular, Float.floatToIntBits(this.line) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String lineText = (this.line + ".dp");
        String regularText = (this.regular + ".dp");
        String halfText = (this.half + ".dp");
        String doubleText = (this.doubleLine + ".dp");
        StringBuilder builder = Strings.newBuilder("DividerSize(line=", lineText, ", regular=", regularText, ", half=");
        // The doubleLine value is labelled double in the output, so doubleLine 32 prints as
        // double=32.0.dp.
        return ErrorLogger.appendAndBuild(builder, halfText, ", double=", doubleText, ")");
    }
}
