/*
 * Restart lambda registered by ToggleKt.toggleBox: each invoke calls toggleBox again with the
 * captured checked, modifier, enabled and onClick, and with the composer from the first argument.
 */
package app.search;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleLambda implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * The $changed value toggleBox received, before any comparison bits were added.
     */
    public final int flags;

    public ToggleLambda(boolean checked, Modifier modifier, boolean enabled, Function0 onClick, int flags) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The captured flags get bit 0 set before updateChangedFlags; the second argument is read
        // but discarded, so the flags always come from the captured value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean z = enabled;
        Function0 function0 = onClick;
        ToggleKt.toggleBox(checked, modifier, z, function0, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
