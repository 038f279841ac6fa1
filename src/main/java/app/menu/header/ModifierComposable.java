/*
 * Restart lambda that redraws the header divider by calling Divider with the stored modifier,
 * color, changed flags and defaults value.
 */
package app.menu.header;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

// Lambda of Divider
public final class ModifierComposable implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int changed;
    /**
     * Passed to Divider unchanged, unlike changed, which gets bit 0 set before each replay.
     */
    public final int defaults;

    public ModifierComposable(Modifier modifier, long j, int i, int i2) {
        this.modifier = modifier;
        this.color = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        MenuHeaderWidgetKt.Divider(this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
