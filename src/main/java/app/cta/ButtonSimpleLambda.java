/*
 * Holds the full argument list of a CallToActionKt.LabelWithButton call, including its change and
 * default masks, and repeats that call on invoke with the Composer given then. Unlike
 * ButtonClickLambda, the modifier and color come from stored values rather than fixed ones.
 */
package app.cta;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.Button;

import kotlin.jvm.functions.Function2;

public final class ButtonSimpleLambda implements Function2 {
    public final Modifier $modifier;
    public final AnnotatedString $label;
    public final Button $button;
    public final long $color;
    public final int $flags;
    public final Function0 $onClick;
    public final int $$changed;
    /**
     * Default mask of the first call. It is passed on as stored, so any argument that
     * LabelWithButton filled from its defaults the first time is filled the same way again.
     */
    public final int $$default;

    public ButtonSimpleLambda(Modifier modifier, AnnotatedString label, Button button, long color, int flags, Function0 onClick, int changed, int defaults) {
        this.$modifier = modifier;
        this.$label = label;
        this.$button = button;
        this.$color = color;
        this.$flags = flags;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // Setting bit 0 forces recomposition. The second invoke argument is not read at all here.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 onClick = this.$onClick;
        int defaults = this.$$default;
        CallToActionKt.LabelWithButton(this.$modifier, this.$label, this.$button, this.$color, this.$flags, onClick, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
