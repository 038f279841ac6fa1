/*
 * Renders one of two composables that take only a Composer and a changed mask, with kind picking
 * the target on each invocation.
 */
package app.ui.lambdas;

import Af.w_2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Calls one of two argument-less composables, selected by {@code kind}, with the
 * captured changed flags.
 */
public final class UnitContentLambda implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * Arguments come as changed, then kind.
     */
    public UnitContentLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Kind 0 calls ShimmerPlaceholdersKt.HeaderSection, and any other value calls w_2.d with
        // the same arguments: the Composer and changed ORed with 1, then run through
        // updateChangedFlags.
        switch (this.kind) {
            case 0:
                ShimmerPlaceholdersKt.HeaderSection(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                w_2.d(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
