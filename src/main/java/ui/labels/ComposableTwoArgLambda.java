/*
 * Restart block for two composables that take one captured value and a Function1: kind 0 passes a
 * BackspaceKeyListener to renderState, and any other value passes the first value to Ak.d_2.b.
 */
package ui.labels;

import kotlin.Unit;

import V.i2_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls the composable chosen by kind with the captured value and callback.
 */
public final class ComposableTwoArgLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Function1 callback;
    public final int changed;

    /**
     * Arguments are value, callback, changed, kind.
     */
    public ComposableTwoArgLambda(Object first, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object i) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) i).intValue();
        // The second invoke argument, named i here, is only unboxed; the captured changed value
        // drives both branches, so 4 becomes updateChangedFlags(5).
        switch (kind) {
            case 0:
                {
                    int i4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LabelsWidgetKt.renderState((BackspaceKeyListener) this.first, this.callback, composer, i4);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int i5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Ak.d_2.b((i2_2) this.first, this.callback, composer, i5);
                    return Unit.INSTANCE;
                }
        }
    }
}
