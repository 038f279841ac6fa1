/*
 * Wraps a label, a Button and a click callback as a two-argument composable body that draws
 * CallToActionKt.LabelWithButton. Each invoke either skips the group or draws the label with the
 * stored flags.
 */
package app.cta;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

public final class ButtonClickLambda implements Function2 {
    public final AnnotatedString $label;
    public final Button $button;
    public final int $flags;
    public final Function0<Unit> $onClick;

    public ButtonClickLambda(AnnotatedString label, Button button, int flags, Function0<Unit> onClick) {
        this.$label = label;
        this.$button = button;
        this.$flags = flags;
        this.$onClick = onClick;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The low two bits of the second argument are the caller's change mask. When they equal 2
        // and the composer allows skipping, nothing is redrawn.
        if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passes no modifier and a zero color. The trailing 0 and 9 are fixed and do not
            // depend on the incoming mask.
            CallToActionKt.LabelWithButton(null, this.$label, this.$button, 0L, this.$flags, this.$onClick, composer, 0, 9);
        }
        return Unit.INSTANCE;
    }
}
