/*
 * Renders ShimmerPlaceholdersKt.ToggleContainer with a stored boolean whenever it is invoked with
 * a Composer, and always returns Unit.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Calls a composable that takes a single boolean, with the captured changed flags.
 */
public final class BooleanLambda implements Function2 {
    public final boolean enabled;
    public final int changed;

    public BooleanLambda(boolean enabled, int changed) {
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // The second argument is unboxed but not used; the mask passed on is changed with bit 0
        // forced on, so a stored 4 becomes 5 before updateChangedFlags.
        ShimmerPlaceholdersKt.ToggleContainer(this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
