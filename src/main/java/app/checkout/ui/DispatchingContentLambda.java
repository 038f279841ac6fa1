/*
 * Routes one stored argument to one of three single-argument composables chosen by variant: the
 * claim issues navigation host, the info box chip or the personal area header section. Each invoke
 * passes that argument with the received Composer and the stored flags, with the lowest bit set,
 * through updateChangedFlags.
 */
package app.checkout.ui;

import androidx.compose.runtime.Composer;

import app.product.compose.StoreWidgetKt;

import it.rallenex.rallenex.data.model.Header;
import it.rallenex.rallenex.data.model.InfoBox;

import kotlin.jvm.functions.Function2;

import profile.page.PersonalAreaScreens;

/**
 * arg is cast by variant to NavController, InfoBox or Header. A wrong type throws ClassCastException on
 * invoke.
 */
public final class DispatchingContentLambda implements Function2 {
    // selects which composable this instance calls
    public final int variant;
    public final Object arg;
    public final int $$changed;

    /**
     * Unlike DispatchingComposeLambda, the flags come first, then the variant, then the argument.
     */
    public DispatchingContentLambda(int i, int i2, Object obj) {
        this.variant = i2;
        this.arg = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Variants 0 and 1 are matched exactly; every other value, including negatives, falls to
        // HeaderSection.
        switch (this.variant) {
            case 0:
                ClaimIssuesNavigation.claimIssuesNavHost((androidx.navigation.NavController) this.arg, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                StoreWidgetKt.InfoBoxChip((InfoBox) this.arg, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                PersonalAreaScreens.HeaderSection((Header) this.arg, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
