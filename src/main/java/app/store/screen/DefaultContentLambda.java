/*
 * Stateless composable lambda, shared through INSTANCE, that draws SkeletonPlaceholder unless its
 * inputs are unchanged and the composer allows skipping.
 */
package app.store.screen;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DefaultContentLambda implements Function2 {
    public static final DefaultContentLambda INSTANCE = new DefaultContentLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no input changed since the last composition.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DallaVelSkeletonKt.SkeletonPlaceholder(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
