/*
 * Renders one of two composables from a stored Modifier when invoked with a Composer, with kind
 * choosing which one.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.button.SkeletonKt;

import kotlin.jvm.functions.Function2;

/**
 * Calls one of two composables taking a {@link Modifier}, selected by {@code kind},
 * with the captured changed flags.
 */
public final class ModifierSwitchLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    /**
     * Takes modifier, changed, kind in that order, which differs from the field order.
     */
    public ModifierSwitchLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Kind 0 calls ShimmerPlaceholdersKt.PosterPlaceholder, and any other value calls
        // SkeletonKt.Skeleton; both get changed ORed with 1 and passed through updateChangedFlags,
        // and the Integer argument is ignored.
        switch (this.kind) {
            case 0: {
                ShimmerPlaceholdersKt.PosterPlaceholder(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                SkeletonKt.Skeleton(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
