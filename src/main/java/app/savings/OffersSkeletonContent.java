/*
 * Singleton content function that draws SkeletonList; SkeletonComposables wraps INSTANCE, which
 * SkeletonSection.OFFERS uses.
 */
package app.savings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Draws the skeleton list, skipping when nothing changed.
 */
public final class OffersSkeletonContent implements Function2 {
    public static final OffersSkeletonContent INSTANCE = new OffersSkeletonContent();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int changed2 = ((Number) changed).intValue();
        // Only flags whose low two bits equal 2, such as 2 or 10, can skip; the draw call passes 0
        // as its own flags.
        if ((changed2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SkeletonKt.SkeletonList(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
