/*
 * Composable body that, unless skipped, passes the captured title with ColorDefaults.captionColor
 * to R.g3_2.c. Every other argument is null, zero, false or a constant flag word.
 */
package app.search;

import R.g3_2;

import androidx.compose.runtime.Composer;

import app.ui.color.ColorDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlainTextContent implements Function2 {
    public final String $title;

    public PlainTextContent(String str) {
        this.$title = str;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $force = ((Number) changedObject).intValue();
        // Skips only when the low two flag bits are 2 and the composer permits skipping.
        if (($force & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The title may be any string the caller captured. Only the title and colour are set
            // here.
            g3_2.c(this.$title, null, ColorDefaults.captionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
