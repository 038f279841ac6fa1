/*
 * Draws LoadingIndicatorKt.CenteredLoadingIndicator with a captured style and colour. The call is
 * skipped when the composer allows skipping and the change bits say nothing changed.
 */
package app.search;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import app.layout.ButtonStyle;

import kotlin.jvm.functions.Function2;

public final class IdleTextRenderer implements Function2 {
    public final ButtonStyle style;
    public final long color;

    /**
     * The parameter order (colour first, then style) is the reverse of the field declaration
     * order.
     */
    public IdleTextRenderer(long color, ButtonStyle style) {
        this.style = style;
        this.color = color;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // Drawing is skipped only when the low two bits equal 2 and composer.getSkipping() agrees. Otherwise
        // it draws.
        if ((((Number) rawChanged).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Both flag words are passed as 0, so the callee gets no change bits or default
            // markers from this caller.
            LoadingIndicatorKt.CenteredLoadingIndicator(this.style,this.color,composer,0,0);
        }
        return Unit.INSTANCE;
    }
}
