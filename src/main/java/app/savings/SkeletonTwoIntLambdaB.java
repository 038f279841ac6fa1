/*
 * Same shape as SkeletonTwoIntLambda with a different set: kind 0 draws SkeletonFullScreen, 1
 * calls AppUtils.composeSharedViewModel, 2 LoadingPlaceholders.loadingPlaceholder and any other
 * value HubPlaceholders.spacerPlaceholder.
 */
package app.savings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.hub.HubPlaceholders;
import app.loading.LoadingPlaceholders;
import app.support.AppUtils;

import kotlin.jvm.functions.Function2;

/**
 * Calls the parameterless composable chosen by kind.
 */
public final class SkeletonTwoIntLambdaB implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * Constructor order is changed then kind, the reverse of the field order.
     */
    public SkeletonTwoIntLambdaB(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        int kind = this.kind;
        // The incoming flags argument is unboxed and dropped; only the captured value reaches the
        // callee.
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        // Kinds -1 and 7 both fall to the default branch; a captured changed of 2 is passed on as
        // updateChangedFlags(3).
        switch (kind) {
            case 0:
                SkeletonKt.SkeletonFullScreen(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                AppUtils.composeSharedViewModel(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                LoadingPlaceholders.loadingPlaceholder(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                HubPlaceholders.spacerPlaceholder(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
