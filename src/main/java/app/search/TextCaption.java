/*
 * Composable body that, unless skipped, passes the captured string to R.g3_2.c. It uses
 * ColorDefaults.captionColor and a TextStyle whose only set value is a font size from
 * AppUtils.intToTextUnit(18).
 */
package app.search;

import R.g3_2;

import androidx.compose.runtime.Composer;

import app.bridge2.AppUtils;
import app.ui.color.ColorDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextCaption implements Function2 {
    public final String $secondary;

    public TextCaption(String secondary) {
        this.$secondary = secondary;
    }

    @Override
    public final Object invoke(Object composerObject, Object force) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) force).intValue();
        // Skips only when the low two flag bits are 2 and the composer permits skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            long captionColor = ColorDefaults.captionColor;
            // A new TextStyle is built on each pass that is not skipped. Apart from the size, its
            // arguments are zero or null, and the last int is a constant mask.
            androidx.compose.ui.text.TextStyle textStyle = new androidx.compose.ui.text.TextStyle(0L, AppUtils.intToTextUnit(18), null, null, 0L, 0, 0L, null, 0, 16777213);
            // Unlike PlainTextContent, this call also passes the built style.
            g3_2.c(this.$secondary, null, captionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 0, 1572864, 65530);
        }
        return Unit.INSTANCE;
    }
}
