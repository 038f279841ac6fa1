/*
 * Holds four horizontal span widths for a widget grid, default, large, small and smedium, as
 * floats, with equality on the float bits, a matching hash and a text form that adds a .dp suffix.
 * ThemeContentLambda builds it from four dimension reads and places it in Dimensions.
 */
package app.ui.theme;

import app.layout.ErrorLogger;

import app.transport.FormatUtil;

import app.transport.Strings;


public final class WidgetGrid {
    public final float horizontalSpanWidth;
    public final float horizontalSpanWidthLarge;
    public final float horizontalSpanWidthSmall;
    public final float horizontalSpanWidthSmedium;

    /**
     * Parameters follow the order the fields are declared in, and callers pass the four widths by
     * position.
     */
    public WidgetGrid(float horizontalSpanWidth, float horizontalSpanWidthLarge, float horizontalSpanWidthSmall, float horizontalSpanWidthSmedium) {
        this.horizontalSpanWidth = horizontalSpanWidth;
        this.horizontalSpanWidthLarge = horizontalSpanWidthLarge;
        this.horizontalSpanWidthSmall = horizontalSpanWidthSmall;
        this.horizontalSpanWidthSmedium = horizontalSpanWidthSmedium;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetGrid)) {
            return false;
        }
        WidgetGrid widgetGrid = (WidgetGrid) obj;
        // Widths are compared in constructor order with Float.compare; NaN matches NaN and 0.0
        // differs from -0.0.
        if (Float.compare(this.horizontalSpanWidth, widgetGrid.horizontalSpanWidth) != 0) {
            return false;
        }
        if (Float.compare(this.horizontalSpanWidthLarge, widgetGrid.horizontalSpanWidthLarge) != 0) {
            return false;
        }
        if (Float.compare(this.horizontalSpanWidthSmall, widgetGrid.horizontalSpanWidthSmall) != 0) {
            return false;
        }
        return Float.compare(this.horizontalSpanWidthSmedium, widgetGrid.horizontalSpanWidthSmedium) == 0;
    }

    @Override
    public final int hashCode() {
        // Seeds with horizontalSpanWidth's bits times 31, folds the large and small widths through
        // FormatUtil.hashFloat with multiplier 31, then adds the smedium width's bits.
        return Float.floatToIntBits(this.horizontalSpanWidthSmedium) + FormatUtil.hashFloat(this.horizontalSpanWidthSmall, FormatUtil.hashFloat(this.horizontalSpanWidthLarge, Float.floatToIntBits(this.horizontalSpanWidth) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String spanWidthText = (this.horizontalSpanWidth + ".dp");
        String spanWidthLargeText = (this.horizontalSpanWidthLarge + ".dp");
        String spanWidthSmallText = (this.horizontalSpanWidthSmall + ".dp");
        String spanWidthSmediumText = (this.horizontalSpanWidthSmedium + ".dp");
        // newBuilder takes the text up to the small-width label, and appendAndBuild adds the rest
        // and the closing parenthesis; a width of 120 prints as 120.0.dp.
        StringBuilder builder = Strings.newBuilder("WidgetGrid(horizontalSpanWidth=", spanWidthText, ", horizontalSpanWidthLarge=", spanWidthLargeText, ", horizontalSpanWidthSmall=");
        return ErrorLogger.appendAndBuild(builder, spanWidthSmallText, ", horizontalSpanWidthSmedium=", spanWidthSmediumText, ")");
    }
}
