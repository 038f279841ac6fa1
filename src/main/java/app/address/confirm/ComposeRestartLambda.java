/*
 * Captures a NavController and changed flags, then redraws one of two screens with that
 * NavController when Compose calls it with a Composer. Kind 0 gives ConfirmAddressRoute, and every
 * other kind gives InfoAlertScreen.Content.
 */
package app.address.confirm;

import androidx.compose.runtime.Composer;

import app.clickcollect.ui.InfoAlertScreen;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/* Re-invokes a screen composable on recomposition; kind selects which screen. */
public final class ComposeRestartLambda implements Function2 {
    public final androidx.navigation.NavController navController;
    public final int changedFlags;
    public final int kind;

    public ComposeRestartLambda(androidx.navigation.NavController navController, int changedFlags, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags;
        switch (kind) {
            case 0:
                // Both branches OR in bit 0 before updateChangedFlags, so stored flags of 0 become
                // 1 and the input always has that bit set.
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ConfirmAddressComposablesKt.ConfirmAddressRoute(this.navController, composer, updateChangedFlags);
                break;
            default:
                updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InfoAlertScreen.Content(this.navController, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
