/*
 * Replays SimpleScreen.content with the composer it receives and the flags stored at construction,
 * with the lowest bit set.
 */
package brivarel;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import screens.SimpleScreen;

public final class ChangedFlagsContentLambda implements Function2 {
    /**
     * Kept fixed: 0 reaches updateChangedFlags as 1, and 6 as 7.
     */
    public final int changedFlags;

    public ChangedFlagsContentLambda(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        SimpleScreen.content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
