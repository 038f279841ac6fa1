/*
 * Renders ShimmerPlaceholdersKt.OptionalSection with a stored Modifier and boolean when invoked
 * with a Composer, then returns Unit.
 */
package app.ui.lambdas;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Calls a composable taking a {@link Modifier} and a boolean, passing the captured
 * changed flags and the captured default flags.
 */
public final class ModifierBooleanLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    /**
     * Passed to OptionalSection unchanged as its last argument, unlike changed, which is ORed with
     * 1 and run through updateChangedFlags.
     */
    public final int flags;

    public ModifierBooleanLambda(Modifier modifier, boolean enabled, int changed, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        // The Integer argument is unboxed and discarded, so only the stored masks reach the
        // composable.
        ShimmerPlaceholdersKt.OptionalSection(this.modifier, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
