/*
 * Composable body for the success state that draws nothing itself. It only lets the composer skip
 * the group when the caller reports no change (changed & 3 == 2) and skipping is allowed.
 */
package app.hub;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SuccessStateLambda implements Function2 {
    public static final SuccessStateLambda instance = new SuccessStateLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
