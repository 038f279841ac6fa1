/*
 * Picks one parameterless composable by kind, with three outcomes: 0 draws SkeletonList, 1
 * AppUtils.headerPlaceholder, and any other value HubPlaceholders.textPlaceholder.
 */
package app.savings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.hub.HubPlaceholders;
import app.support.AppUtils;

import kotlin.jvm.functions.Function2;

/**
 * Calls the parameterless composable chosen by kind.
 */
public final class SkeletonTwoIntLambdaC implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * Argument order is changed then kind.
     */
    public SkeletonTwoIntLambdaC(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        // Kind 2 already reaches the default branch here, unlike SkeletonTwoIntLambdaB, where 2
        // has its own case.
        switch (kind) {
            case 0:
                // A captured changed of 6 reaches the callee as updateChangedFlags(7).
                SkeletonKt.SkeletonList(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                AppUtils.headerPlaceholder(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                HubPlaceholders.textPlaceholder(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
