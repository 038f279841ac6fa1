/*
 * Serves two destinations with one class, picked by kind. Both branches cast the four Function4
 * arguments and reject a null scope or entry. Each then passes the AlertView, NavController and
 * BottomBarNavigation captured at construction, plus the composer and 0, to either the store list
 * or the order detail screen. The three objects are final, so every call on one instance renders
 * with the same ones.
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
import orderdetail.OrderDetailScreenKt;
import app.store.availability.StoreListScreenKt;
import androidx.compose.animation.AnimatedContentScope;

public final class DualScreenComposableA implements Function4 {
    /**
     * Branch selector: 0 picks StoreListScreen; every other value, for example 1 or -1, falls to
     * the default branch and picks OrderDetailScreen.
     */
    public final int kind;
    public final AlertView param;
    public final BottomBarNavigation destinations;
    public final NavController navController;

    /**
     * Arguments come as alertView, navController, bottomBarNavigation, kind, and alertView and
     * bottomBarNavigation are stored as param and destinations; mixing the order up changes which
     * objects the screens get.
     */
    public DualScreenComposableA(AlertView alertView, NavController navController, BottomBarNavigation bottomBarNavigation, int i) {
        this.kind = i;
        this.param = alertView;
        this.navController = navController;
        this.destinations = bottomBarNavigation;
    }

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Only kind decides the branch; scope and entry are validated the same way in both
        // branches but are not passed to either screen.
        switch (this.kind) {
            case 0:
                AnimatedContentScope scope = (AnimatedContentScope) receiver;
                NavBackStackEntry entry = (NavBackStackEntry) entryObject;
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
                StoreListScreenKt.StoreListScreen(this.param, this.navController, this.destinations, composer, 0);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope otherScope = (AnimatedContentScope) receiver;
                NavBackStackEntry otherEntry = (NavBackStackEntry) entryObject;
                Composer otherComposer = (Composer) composerObject;
                ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(otherScope, "$this$composable"); Intrinsics.checkNotNullParameter(otherEntry, "it");
                // Same three captured objects as the kind 0 branch, in the same order, so both
                // screens share one NavController and one BottomBarNavigation.
                OrderDetailScreenKt.OrderDetailScreen(this.param, this.navController, this.destinations, otherComposer, 0);
                return Unit.INSTANCE;
        }
    }
}
