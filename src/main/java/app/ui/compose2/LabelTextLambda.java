/*
 * Restart lambda that calls StoreScreenKt.LabelText again with the captured index, label and
 * duration. It ignores the incoming changed value and derives flags from the captured one with bit
 * 0 set.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LabelTextLambda implements Function2 {
    public final int changed;
    public final long durationMs;
    public final String label;
    public final int index;

    /**
     * Parameter order here is index, changed, label, durationMs, which differs from the order
     * LabelText receives them in.
     */
    public LabelTextLambda(int index, int changed, String label, long durationMs) {
        this.index = index;
        this.label = label;
        this.durationMs = durationMs;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StoreScreenKt.LabelText(this.index, this.label, this.durationMs, composer, flags);
        return Unit.INSTANCE;
    }
}
