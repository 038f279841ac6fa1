/*
 * Renders ShimmerPlaceholdersKt.AspectRatioPlaceholder with a stored Modifier and two stored masks
 * whenever it is invoked with a Composer.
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
public final class ModifierIntLambda implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int changed;

    public ModifierIntLambda(Modifier modifier, int flags, int changed) {
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Here flags is the mask that is ORed with 1 and passed through updateChangedFlags, while
        // changed goes on untouched as the last argument; with flags 2 and changed 0, the call
        // gets updateChangedFlags(3) and 0.
        ShimmerPlaceholdersKt.AspectRatioPlaceholder(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
