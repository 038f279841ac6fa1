/*
 * Restart lambda for three composables that take no parameters. Case 0 calls SkeletonPlaceholder
 * again, case 1 calls MainContent and any other value calls AlternateContent. Each call gets the
 * Composer and the captured flags ORed with 1 and passed through updateChangedFlags.
 */
package app.store.screen;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import shared.SharedComposables;

public final class SkeletonPreviewSwitch implements Function2 {
    public final int caseIndex;
    public final int changedFlags;

    /**
     * The first argument holds the flags and the second picks the case; swapping them would pick
     * the wrong composable.
     */
    public SkeletonPreviewSwitch(int i, int type) {
        this.caseIndex = type;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                ((Integer) obj2).intValue();
                DallaVelSkeletonKt.SkeletonPlaceholder((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                SharedComposables.MainContent((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                SharedComposables.AlternateContent((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
