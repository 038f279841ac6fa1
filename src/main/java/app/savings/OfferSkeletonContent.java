/*
 * Singleton content function that draws SkeletonGrid; SkeletonComposables wraps INSTANCE, and
 * SkeletonSection.DEFAULT uses that lambda.
 */
package app.savings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Draws the skeleton grid, skipping when nothing changed.
 */
public final class OfferSkeletonContent implements Function2 {
    public static final OfferSkeletonContent INSTANCE = new OfferSkeletonContent();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int changed2 = ((Number) changed).intValue();
        // Flags 2 or 6 give a low-bit value of 2 and skip if the composer allows it; flags 0 or 3
        // always draw.
        if ((changed2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SkeletonKt.SkeletonGrid(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
