/*
 * Turns a named font style into a text span. Each Style constant holds a string resource id whose
 * value is a font asset path. getTypefaceSpan resolves that path with the given context, loads the
 * typeface from the app assets through Calligraphy's TypefaceUtils, and wraps it in a
 * CalligraphyTypefaceSpan.
 */
package it.rallenex.rallenex.utils;

import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import it.rallenex.rallenex.R;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public final class FontUtils {

    private FontUtils() {
    }

    @NonNull
    public static CalligraphyTypefaceSpan getTypefaceSpan(@NonNull final Context context, @NonNull final FontUtils.Style style) {
        final Typeface typeface = TypefaceUtils.load(context.getAssets(), style.getFontPath(context));
        return new CalligraphyTypefaceSpan(typeface);
    }

    public enum Style {
        REGULAR(R.string.font_regular),
        ITALIC(R.string.font_italic),
        MEDIUM(R.string.font_medium),
        MEDIUM_ITALIC(R.string.font_medium_italic),
        SEMI_BOLD(R.string.font_semi_bold),
        SEMI_BOLD_ITALIC(R.string.font_semi_bold_italic),
        BOLD(R.string.font_bold),
        BOLD_ITALIC(R.string.font_bold_italic);

        private int getFontPathId;

        Style(@StringRes final int getFontPathId) {
            this.getFontPathId = getFontPathId;
        }

        /**
         * The path is looked up on each call, so it follows the passed context's resources rather
         * than being fixed when the enum loads.
         */
        public String getFontPath(@NonNull final Context context) {
            return context.getString(getFontPathId);
        }
    }

}
