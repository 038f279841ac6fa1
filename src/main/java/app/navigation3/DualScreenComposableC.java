/*
 * One class for two destinations, switched on kind. After casting the Function4 arguments and
 * rejecting a null scope or entry, a branch renders either StoreScreen or
 * VoucherDetailScreenKt.screen. Both receive the AlertView, NavController and BottomBarNavigation
 * set at construction, plus the composer and 0. The fields are final, so the objects cannot be
 * swapped after construction.
 */
package app.navigation3;

import app.ui.alert.AlertView;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import app.navigation2.BottomBarNavigation;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import app.ui.compose2.StoreScreenKt;
import androidx.compose.animation.AnimatedContentScope;
import app.voucher.detail.VoucherDetailScreenKt;

public final class DualScreenComposableC implements Function4 {
    /**
     * 0 renders StoreScreen; every other value, for example 1, takes the default branch and
     * renders the voucher detail screen.
     */
    public final int kind;
    public final AlertView param;
    public final BottomBarNavigation destinations;
    public final NavController navController;

    /**
     * Takes alertView, navController, bottomBarNavigation, kind in that order, storing the first
     * and third as param and destinations.
     */
    public DualScreenComposableC(AlertView alertView, NavController navController, BottomBarNavigation bottomBarNavigation, int i) {
        this.kind = i;
        this.param = alertView;
        this.navController = navController;
        this.destinations = bottomBarNavigation;
    }

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Both branches validate the arguments the same way; only kind changes which screen is
        // called.
        switch (this.kind) {
            case 0:
                AnimatedContentScope scope = (AnimatedContentScope) receiver;
                NavBackStackEntry entry = (NavBackStackEntry) entryObject;
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
                StoreScreenKt.StoreScreen(this.param, this.navController, this.destinations, composer, 0);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope otherScope = (AnimatedContentScope) receiver;
                NavBackStackEntry otherEntry = (NavBackStackEntry) entryObject;
                Composer otherComposer = (Composer) composerObject;
                ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(otherScope, "$this$composable"); Intrinsics.checkNotNullParameter(otherEntry, "it");
                // Same captured objects and order as StoreScreen; the scope and entry are not
                // forwarded, so the screen cannot read route arguments from the entry.
                VoucherDetailScreenKt.screen(this.param, this.navController, this.destinations, otherComposer, 0);
                return Unit.INSTANCE;
        }
    }
}
