/*
 * Renders ShimmerPlaceholdersKt.ConditionalSection with a stored boolean each time Compose invokes
 * it with a Composer and an Integer.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Calls a composable that takes a single boolean, with the captured changed flags.
 */
public final class BooleanContentLambda implements Function2 {
    public final boolean flag;
    public final int changed;

    public BooleanContentLambda(boolean flag, int changed) {
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // The Integer argument is only unboxed and then ignored; the stored changed mask gets its
        // lowest bit set before updateChangedFlags adjusts it for the call.
        ShimmerPlaceholdersKt.ConditionalSection(this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
