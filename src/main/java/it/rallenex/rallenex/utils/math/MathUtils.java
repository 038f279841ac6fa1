/*
 * Holds screen-size and density conversions plus the numeric helpers behind price display.
 * Rounding works to two decimals by default, and the multiplication helpers round through the same
 * method. priceFormat delegates to toPrecision for Italian-style separators with an optional euro
 * sign.
 */
package it.rallenex.rallenex.utils.math;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtils {

    /**
     * Returns the default display's width in pixels as reported by Display.getSize.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int deviceWidth = size.x;
        return deviceWidth;
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline, so at 480 dpi 10 dp becomes 30 px;
        // pxToDp divides by the same factor.
        int px = Math.round(dp * (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    public static boolean equals(double val1, double val2) {
        // Treats values closer than 0.0001 as equal, which absorbs binary floating-point error in
        // amounts.
        return Math.abs(val1 - val2) < 0.0001;
    }

    public static double round(double value) {
        // The tiny offset pushes values such as 2.675, stored as slightly less, over the half so
        // they round to 2.68; formatting with Locale.US gives a dot that Double.parseDouble
        // accepts.
        return Double.parseDouble(String.format(Locale.US, "%.2f", Math.round((value + 0.0000000001) * 100) / 100d));
    }

    public static double round(double value, int precision) {
        // Same approach with 10 to the power of precision as the scale, so precision 3 turns
        // 1.23456 into 1.235.
        double scale = Math.pow(10, precision);
        return Double.parseDouble(String.format(Locale.US, "%." + precision + "f", Math.round((value + 0.0000000001) * scale) / scale));
    }

    public static double multiplication(double val1, double val2) {
        // Both factors are first cut to two decimals, so 1.005 × 3 is computed as 1.01 × 3 = 3.03.
        return round(round(val1) * round(val2));
    }

    /**
     * Only the product is rounded, so 1.005 × 3 gives 3.02 here rather than 3.03.
     */
    public static double multiplicationWithoutRound(double val1, double val2) {
        return round(val1 * val2);
    }

    public static String priceFormat(double price) {
        return priceFormat(price, true, false);
    }

    public static String priceFormatWithCurrency(double price) {
        return priceFormat(price, true, true);
    }

    public static String priceFormat(double price, boolean showDisambiguationFigures, boolean showCurrency) {
        // A whole amount prints without decimals and with the euro sign attached only when
        // disambiguation figures are off, so 12 gives "12€"; otherwise 12 gives "12,00 €".
        if (price == (int) price && !showDisambiguationFigures) {
            return String.valueOf((int) price) + (showCurrency ? "€" : "");
        }

        return toPrecision(price, 2) + (showCurrency ? " €" : "");
    }

    public static String toPrecision(double value, int precision) {
        // Uses Italian separators with grouping forced to a dot and exactly precision fraction
        // digits, so 1234.5 at precision 2 becomes "1.234,50".
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ITALY);

        DecimalFormatSymbols dfs = decimalFormat.getDecimalFormatSymbols();
        dfs.setGroupingSeparator('.');
        decimalFormat.setDecimalFormatSymbols(dfs);

        decimalFormat.setMinimumFractionDigits(precision);
        decimalFormat.setMaximumFractionDigits(precision);

        return decimalFormat.format(value);
    }

    public static String rawPriceFormat(double price) {
        // Machine-style output with a dot and no grouping, for example "1234.50".
        return String.format(Locale.US, "%.2f", price);
    }

    public static double asNegative(double value) {
        return -Math.abs(value);
    }
}
