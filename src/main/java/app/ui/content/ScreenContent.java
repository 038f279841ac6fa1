/*
 * Restart lambda that redraws a route-level screen given only a NavController. Kind 0 calls
 * AreaNotCoveredScreenKt.AreaNotCoveredRoute, and any other kind calls LoginScreenKt.LoginScreen.
 */
package app.ui.content;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import app.login.LoginScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final NavController navController;
    public final int flags;

    /**
     * The second argument is the flags and the third is the kind, so a kind of 0 selects the area
     * route and any other value selects the login screen.
     */
    public ScreenContent(NavController navController, int i, int i2) {
        this.kind = i2;
        this.navController = navController;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        NavController navController = this.navController;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The saved flags get their lowest bit set and go through updateChangedFlags; the
                // int passed in is only unboxed.
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AreaNotCoveredScreenKt.AreaNotCoveredRoute(navController, composer, i2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Uses the same flag derivation as kind 0, so both screens receive identical flags
                // for the same construction value.
                int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LoginScreenKt.LoginScreen(navController, composer2, i3);
                return Unit.INSTANCE;
        }
    }
}
