/*
 * Composable body that, unless skipped, builds a TextStyle from T0.F_2.b using
 * ColorPalettes.Neutral.black and ColorDefaults.captionColor. It then shows the captured
 * AnnotatedString through StyledTextField with that style and no modifier.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.AnnotatedString;
import app.ui.color.ColorDefaults;
import app.ui.color.ColorPalettes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleContent implements Function2 {
    public final AnnotatedString $value;

    public TextStyleContent(AnnotatedString annotatedText) {
        this.$value = annotatedText;
    }

    @Override
    public final Object invoke(Object composerObject, Object force) {
        Composer $composer = (Composer) composerObject;
        androidx.compose.ui.text.TextStyle textStyle;
        int $changed = ((Number) force).intValue();
        // Skips only when the low two flag bits are 2 and the composer permits skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The style is rebuilt on every pass that runs. Only the two colours are chosen here,
            // and the last int is a constant mask.
            textStyle = T0.F_2.b(ColorPalettes.Neutral.black, ColorDefaults.captionColor, 0L, null, null, null, 0L, null, 0, 0L, null, null, 16777214);
            // Integer.MAX_VALUE and 0 fill StyledTextField's two int slots after the text. The
            // other arguments are null, 0, false or constant flag words.
            SpannedTextFieldKt.StyledTextField(null, this.$value, Integer.MAX_VALUE, 0, textStyle, 0, null, null, false, $composer, 384, 489);
        }
        return Unit.INSTANCE;
    }
}
