/*
 * Renders ShimmerPlaceholdersKt.VerticalSpacer with a stored Modifier when invoked with a
 * Composer, and returns Unit.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Calls a composable taking a {@link Modifier}, passing the captured changed flags
 * and the captured default flags.
 */
public final class ModifierPairLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final int flags;

    public ModifierPairLambda(Modifier modifier, int changed, int flags) {
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // The changed mask is ORed with 1 before updateChangedFlags, while flags passes through as
        // it is; for example, changed 6 and flags 1 give updateChangedFlags(7) and 1. The Integer
        // argument is ignored.
        ShimmerPlaceholdersKt.VerticalSpacer(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
