/*
 * Restart block with nothing captured besides the flags, picking one composable by kind: 0
 * SkeletonGrid, 1 AppUtils.composeViewModel, 2 HubPlaceholder and any other value ProductWidget.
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
public final class SkeletonTwoIntLambda implements Function2 {
    public final int kind;
    public final int changed;

    /**
     * Takes changed before kind; both are ints, so swapping them at a call site still compiles.
     */
    public SkeletonTwoIntLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        // Every branch passes updateChangedFlags(changed | 1), so a captured changed of 0 becomes
        // 1 before remapping; the incoming flags argument is discarded.
        switch (kind) {
            case 0:
                SkeletonKt.SkeletonGrid(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                AppUtils.composeViewModel(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                HubPlaceholders.HubPlaceholder(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                app.ui.product.ProductWidgetKt.ProductWidget(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
