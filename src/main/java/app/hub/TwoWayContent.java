/*
 * Restart lambda that redraws one of two screens with the same three arguments. Kind 0 calls
 * HomeScreenKt.HomeScreen, and any other kind calls LandingPlusScreen.Content. Each screen
 * receives the alert view, navigation controller and bottom bar navigation captured at
 * construction.
 */
package app.hub;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import app.navigation2.BottomBarNavigation;

import app.ui.alert.AlertView;

import feature.landingplus.LandingPlusScreen;

import kotlin.jvm.functions.Function2;

public final class TwoWayContent implements Function2 {
    public final int kind;
    /**
     * Stores the AlertView given as the first constructor argument.
     */
    public final AlertView viewModel;
    public final NavController navController;
    public final BottomBarNavigation state;
    public final int flags;

    /**
     * The fourth argument is the flags and the fifth is the kind, so swapping them would select
     * the wrong screen.
     */
    public TwoWayContent(AlertView alertView, NavController navController, BottomBarNavigation bottomBarNavigation, int i, int i2) {
        this.kind = i2;
        this.viewModel = alertView;
        this.navController = navController;
        this.state = bottomBarNavigation;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        BottomBarNavigation bottomBarNavigation = this.state;
        AlertView alertView = this.viewModel;
        NavController navController = this.navController;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the saved flags and passes them through
                // updateChangedFlags; the int received from the composer is only unboxed.
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HomeScreenKt.HomeScreen(alertView, navController, bottomBarNavigation, (Composer) composer, i2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Computed the same way as for kind 0, so both screens get flags derived only from
                // the captured value.
                int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                LandingPlusScreen.Content(alertView, navController, bottomBarNavigation, composer2, i3);
                return Unit.INSTANCE;
        }
    }
}
