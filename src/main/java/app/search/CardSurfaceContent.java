/*
 * Composable body with the same behaviour as BoxSurfaceContent. It forwards the enabled flag,
 * interaction source, colors and shape fixed at construction to b on V.p1_2.a, with two zero
 * floats and a constant flag word.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardSurfaceContent implements Function2 {
    public final V.g3_2 $colors;
    public final boolean $enabled;
    public final D.j $interactionSource;
    public final Shape $shape;

    public CardSurfaceContent(boolean enabled, D.j interactionSource, V.g3_2 colors, Shape shape) {
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$colors = colors;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object composerObject, Object force) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) force).intValue();
        // Skips only when the low two flag bits are 2 and the composer permits skipping. Otherwise
        // the call below runs again with the stored values.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            V.p1_2 textFieldDefaults = V.p1_2.a;
            boolean enabled = this.$enabled;
            D.j interactionSource = this.$interactionSource;
            V.g3_2 colors = this.$colors;
            Shape shape = this.$shape;
            // All variation comes from the captured fields, because every other argument here is a
            // literal.
            textFieldDefaults.b(enabled, interactionSource, colors, shape, 0.0F, 0.0F, $composer, 12582960);
        }
        return Unit.INSTANCE;
    }
}
