/*
 * Singleton composable body that loads a painter for a fixed resource id through P0.d_2.a and
 * passes it with a modifier to T_2.a. ComposableSingletons wraps it as loadingLambda.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import z.T_2;

public final class LoadingIndicatorComposable implements Function2 {
    public static final LoadingIndicatorComposable INSTANCE = new LoadingIndicatorComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Same skip test as EmptyComposableLambda; drawing happens only in the else branch, when
        // the group is not skipped.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.foundation.layout.c_2.a(androidx.compose.foundation.layout.i_2.b, 1.0f);
            T_2.a(P0.d_2.a(2131165583, composer, 6), null, modifier, null, null, 0.0f, null, composer, 432, 120);
        }
        return Unit.INSTANCE;
    }
}
