/*
 * Composable body that, unless skipped, passes the captured x0.c_2 painter and the long tint to
 * R.X0_2.a, with null for two other arguments.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconPainterContent implements Function2 {
    public final x0.c_2 $trailingPainter;
    public final long $tint;

    public IconPainterContent(x0.c_2 painter, long tint) {
        this.$trailingPainter = painter;
        this.$tint = tint;
    }

    @Override
    public final Object invoke(Object composerObject, Object force) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) force).intValue();
        // It skips only when the low two flag bits are 2 and the composer permits skipping.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            x0.c_2 painter = this.$trailingPainter;
            long tint = this.$tint;
            // The trailing 0 and 4 are constant flag words, so only the painter and tint change
            // between instances.
            R.X0_2.a(painter, null, null, tint, $composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
