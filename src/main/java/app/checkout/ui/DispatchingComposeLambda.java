/*
 * Lets one class stand in for four different restartable composable calls. The constructor stores
 * three arguments, a flag set and a variant, and invoke uses the variant to pick the claim header,
 * the categories route, the hub header or the subscription box, casting the three stored objects
 * to that call's parameter types. Every branch sets the lowest bit on the flags and passes them
 * through updateChangedFlags.
 */
package app.checkout.ui;

import app.compose.root.CategoriesScreenKt;
import app.hub.HomeScreenKt;
import app.hub.HubHeaderState;
import app.navigation2.BottomBarNavigation;
import app.ui.alert.AlertView;
import app.ui.content2.SubscriptionBoxKt;
import app.ui.content2.SubscriptionBoxUiState;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchingComposeLambda implements Function2 {
    // selects which composable this instance calls
    public final int variant;
    public final int $$changed;
    public final Object arg;
    public final Object arg1;
    public final Object arg2;

    /**
     * The variant comes last and the flags fourth, after the three arguments; swapping them would
     * route the call to another composable or fail on the casts.
     */
    public DispatchingComposeLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.variant = i2;
        this.arg = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Any variant above 2, or below 0, reaches the default branch and calls SubscriptionBox,
        // so the arguments must then be a SubscriptionBoxUiState and two Function2 values or the
        // casts throw ClassCastException.
        switch (this.variant) {
            case 0:
                ClaimIssuesContent.claimHeader((String) this.arg, (CharSequence) this.arg1, (kotlin.jvm.functions.Function0) this.arg2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                CategoriesScreenKt.CategoriesRoute((AlertView) this.arg, (androidx.navigation.NavController) this.arg1, (BottomBarNavigation) this.arg2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 2:
                HomeScreenKt.HubHeader((HubHeaderState) this.arg, (Function1) this.arg1, (Function1) this.arg2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                SubscriptionBoxKt.SubscriptionBox((SubscriptionBoxUiState) this.arg, (Function2) this.arg1, (Function2) this.arg2, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
