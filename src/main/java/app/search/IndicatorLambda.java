/*
 * Holds every argument of one Utf8TextField call and replays that call when invoked as a Function2
 * with a Composer and an int. The int is unboxed but otherwise ignored. The flags passed on come
 * from the stored $$changed and $$default.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import ui.FieldOptions;

public final class IndicatorLambda implements Function2 {
    public final Modifier $modifier;
    public final AnnotatedString $label;
    public final float $tabCount;
    public final String $text;
    public final Function1 $onValueChange;
    public final kotlin.jvm.functions.Function0 $onSelect;
    public final Function1 $onClick;
    public final FieldOptions $interactionSource;
    /**
     * $$changed is adjusted on each invoke, while $$default is passed through unchanged.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * onValueChange and onClick are both Function1, and onSelect is kotlin.jvm.functions.Function0. Keep those two
     * Function1 arguments in their positions, because a swap still compiles.
     */
    public IndicatorLambda(Modifier modifier, AnnotatedString label, float tabCount, String text, Function1 onValueChange, kotlin.jvm.functions.Function0 onSelect, Function1 onClick, FieldOptions interactionSource, int changed, int defaults) {
        this.$modifier = modifier;
        this.$label = label;
        this.$tabCount = tabCount;
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$interactionSource = interactionSource;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before updateChangedFlags, so a stored 0 is sent as updateChangedFlags(1)
        // and a stored 4 as updateChangedFlags(5).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FieldOptions interactionSource = this.$interactionSource;
        int defaults = this.$$default;
        // Arguments go in constructor order, followed by the composer, the adjusted flags and the
        // defaults word, matching Utf8TextField's parameter list.
        Utf8TextFieldKt.Utf8TextField(this.$modifier, this.$label, this.$tabCount, this.$text, this.$onValueChange, this.$onSelect, this.$onClick, interactionSource, composer, changed, defaults);
        return kotlin.Unit.INSTANCE;
    }
}
