/*
 * Turns size values into pixels for views. getHeight and getWidth read a whole number as dp and
 * pass it to UtilsKt.convertDpToPixel, send any other string to UtilsKt.calculateSizeToWindow, and
 * map a non-positive result to WRAP_CONTENT. getPercentageValue takes the number before the
 * percent sign, and convertDpToPixel here scales dp by the screen density.
 */
package com.galtato.library.pointzi.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.WindowManager;

import com.galtato.library.pointzi.UtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ConversionsKt {
  public static final String SCOPE = "converter";

  public static final int getPercentageValue(String p) {
    if (p == null) {
      Intrinsics.h("p");
      throw null;
    }
    int result = 0;
    String numericValue = new Regex("(?<![0-9])[^0-9]*(?=[0-9]+(\\.[0-9]+)?%)").c(p, "");

    int index = StringsKt.l(numericValue, ConstantsKt.PERCENTAGE_SYMBO, 0, false, 6);
    // Only a positive index is used; an index of 0 or below leaves the result at 0.
    if (index > 0) {
      try {
        String percentString = numericValue.substring(0, index);
        Intrinsics.b(percentString, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        // The text before the percent sign is parsed as a double and truncated, so 12.7 gives 12;
        // any parse failure is swallowed and 0 is returned.
        result = (int) Double.parseDouble(percentString);
      } catch (Exception exception) {
        // do nothing, set return value as 0
      }
    }
    return result;
  }

  public static final int convertDpToPixel(float dp, Context context) {
    int result = 0;
    if (context == null) {
      Intrinsics.h("context");
      throw null;
    }
    // Zero dp returns 0 without reading resources.
    if (dp == 0.0f) return result;
    Resources resources = context.getResources();
    Intrinsics.b(resources, "resources");
    // Divides densityDpi by the 160 dpi baseline in float, so 420 dpi gives 2.625 and 10 dp
    // becomes 26 after the int cast truncates 26.25.
    float density = (float) resources.getDisplayMetrics().densityDpi / 160;
    return (int) (dp * density);
  }

  public static final int getHeight(Activity activity, String viewHeight) {
    if (activity == null) {
      Intrinsics.h("activity");
      throw null;
    }
    int result = 0;
    // A null string returns 0, not WRAP_CONTENT.
    if (viewHeight == null) {
      return result;
    }
    try {
      result =
          UtilsKt.convertDpToPixel(Integer.parseInt(viewHeight), activity);
    } catch (NumberFormatException exception) {
      // Any string that does not parse as an int is sized against the window, with the same string
      // passed for both arguments.
      result = UtilsKt.calculateSizeToWindow(activity, viewHeight, viewHeight);
    }

    // Zero or negative sizes, including the input "0", become WRAP_CONTENT.
    if (result <= 0) return WindowManager.LayoutParams.WRAP_CONTENT;
    return result;
  }

  /**
   * Same steps as getHeight, applied to a width string.
   */
  public static final int getWidth(Activity activity, String viewWidth) {
    if (activity == null) {
      Intrinsics.h("activity");
      throw null;
    }
    int result = 0;
    if (viewWidth == null) {
      return result;
    }
    try {
      result =
          UtilsKt.convertDpToPixel(Integer.parseInt(viewWidth), activity);
    } catch (NumberFormatException exception) {
      result = UtilsKt.calculateSizeToWindow(activity, viewWidth, viewWidth);
    }
    if (result <= 0) return WindowManager.LayoutParams.WRAP_CONTENT;
    return result;
  }
}
