/*
 * Supplies a TextStyle interpolated between two states by a progress value; every invoke rereads
 * both states and the progress, so the result follows their latest values.
 */
package app.search;

import animation.ProgressSource;
import kotlin.jvm.functions.Function0;
import state.MutableState;
import androidx.compose.ui.text.TextStyle;
import text.TextStyles;

public final class AnimatedTextStyleLambda implements Function0 {
    public final ProgressSource progress;
    public final MutableState from;
    public final MutableState to;

    public AnimatedTextStyleLambda(ProgressSource progress, MutableState from, MutableState to) {
        this.progress = progress;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object invoke() {
        // Throws ClassCastException if either state holds something other than a TextStyle or
        // progress does not return a Number.
        return TextStyles.lerp((TextStyle) this.from.getValue(), (TextStyle) this.to.getValue(), ((Number) progress.current()).floatValue());
    }
}
