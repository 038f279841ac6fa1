/*
 * Replays one of five parameterless composable calls, picked by switching_field, passing only a
 * composer and flags. The incoming flags value is read but not used; each branch instead sends the
 * stored $$changed with bit 0 set through updateChangedFlags.
 */
package app.claim.thankyou;

import app.ads.CommonUtils;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SwitchComposableLambda implements Function2 {
    public final int $$changed;
    /**
     * 0 runs ClaimScreen, 1 ScreenContent, 2 EmptyContent, 3 ProductListScreen; 4 or any other
     * value runs FeatureContent.
     */
    public final int switching_field;

    /**
     * The first int is the changed mask and the second the selector, the reverse of the field
     * order.
     */
    public SwitchComposableLambda(int i, int i2) {
        this.switching_field = i2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // For example $$changed 0 sends updateChangedFlags(1) to whichever target the selector
        // picks.
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ClaimScreenKt.ClaimScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CommonUtils.ScreenContent(composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                CommonUtils.EmptyContent(composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                CommonUtils.ProductListScreen(composer4, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                CommonUtils.FeatureContent(composer5, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
