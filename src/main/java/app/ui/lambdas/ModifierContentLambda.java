/*
 * Renders one of two composables from a stored Modifier when invoked with a Composer, with kind
 * picking the target.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.store.availability.StoreListPlaceholderKt;

import kotlin.jvm.functions.Function2;

/**
 * Calls one of two composables taking a {@link Modifier}, selected by {@code kind},
 * with the captured changed flags.
 */
public final class ModifierContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    /**
     * The parameters come as modifier, changed, kind, so kind is last even though it is the first
     * field.
     */
    public ModifierContentLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // Kind 0 calls ShimmerPlaceholdersKt.DetailContent, and any other value, such as 1 or -1,
        // calls StoreListPlaceholderKt.LoadingIndicator; each gets changed ORed with 1 and passed
        // through updateChangedFlags.
        switch (this.kind) {
            case 0: {
                ShimmerPlaceholdersKt.DetailContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                StoreListPlaceholderKt.LoadingIndicator(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
