/*
 * Renders SavingsScreen for a destination, reusing the AlertView, NavController and
 * BottomBarNavigation captured at construction on every invoke. The per-call scope and back-stack
 * entry are only type-cast and null-checked, not passed on.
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
import app.savings.SavingsScreenKt;
import androidx.compose.animation.AnimatedContentScope;

public final class ScreenComposableA implements Function4 {
    public final BottomBarNavigation callbacks;
    public final NavController navController;
    public final AlertView state;

    /**
     * Parameters arrive as alertView, navController, bottomBarNavigation and are stored as state,
     * navController, callbacks. All three are final, so a different set needs a new instance.
     */
    public ScreenComposableA(AlertView alertView, NavController navController, BottomBarNavigation bottomBarNavigation) {
        this.state = alertView;
        this.navController = navController;
        this.callbacks = bottomBarNavigation;
    }

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // A wrong argument type fails these casts with ClassCastException, and a null scope or
        // entry fails the checks after them. The screen then receives the three stored objects,
        // the composer and 0.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        SavingsScreenKt.SavingsScreen(this.state, this.navController, this.callbacks, composer, 0);
        return Unit.INSTANCE;
    }
}
