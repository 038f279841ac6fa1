package app.savings;

import Fe.G_2;

import androidx.compose.runtime.Composer;

import app.hub.HubPlaceholders;
import app.support.AppUtils;

import kotlin.jvm.functions.Function2;

/**
 * Calls the parameterless composable chosen by kind.
 */
public final class SkeletonTwoIntLambdaC implements Function2 {
    /**
     * kind 0 draws SkeletonList, 1 headerPlaceholder, and any other value textPlaceholder.
     */
    public final int kind;
    public final int changed;

    /**
     * Parameters come as (changed, kind). Swapping them makes changed pick the branch.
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
        switch (kind) {
            case 0:
                SkeletonKt.SkeletonList(composer, Bh.d_2.F(changed | 1));
                return G_2.a;
            case 1:
                AppUtils.headerPlaceholder(composer, Bh.d_2.F(changed | 1));
                return G_2.a;
            default:
                HubPlaceholders.textPlaceholder(composer, Bh.d_2.F(changed | 1));
                return G_2.a;
        }
    }
}
