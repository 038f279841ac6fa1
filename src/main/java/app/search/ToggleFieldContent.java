/*
 * Restart body for ToggleKt.toggleRow. It keeps the checked and enabled flags, the modifier, the
 * Function0 callback and the two flag words from the original call, and repeats the call with the
 * force bit set.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleFieldContent implements Function2 {
    public final boolean $checked;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final Function0 $onCheckedChange;
    public final int $changed;
    public final int $default;

    /**
     * Argument order is checked, modifier, enabled, callback, changed word and default word, and
     * toggleRow receives them in that same order.
     */
    public ToggleFieldContent(boolean z, Modifier modifier, boolean z2, Function0 function0, int i, int i2) {
        this.$checked = z;
        this.$modifier = modifier;
        this.$enabled = z2;
        this.$onCheckedChange = function0;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object composerObject, Object stableMarker) {
        Composer $composer = (Composer) composerObject;
        // Bit 0 forces toggleRow to run when replayed. updateChangedFlags adjusts the word, and
        // the default word passes through unchanged.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function0 function0 = this.$onCheckedChange;
        ToggleKt.toggleRow(this.$checked, this.$modifier, this.$enabled, function0, $composer, $dirty, this.$default);
        return Unit.INSTANCE;
    }
}
