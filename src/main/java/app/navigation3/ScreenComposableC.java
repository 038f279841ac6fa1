/*
 * Renders SearchScreen for a destination. The same AlertView, NavController and
 * BottomBarNavigation, fixed at construction, go to the screen on each invoke; the scope and
 * back-stack entry are only cast and null-checked.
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
import app.list.SearchScreenKt;
import androidx.compose.animation.AnimatedContentScope;

public final class ScreenComposableC implements Function4 {
    public final BottomBarNavigation callbacks;
    public final NavController navController;
    public final AlertView state;

    /**
     * Takes alertView, navController, bottomBarNavigation in that order, stored as state,
     * navController, callbacks. All are final.
     */
    public ScreenComposableC(AlertView alertView, NavController navController, BottomBarNavigation bottomBarNavigation) {
        this.state = alertView;
        this.navController = navController;
        this.callbacks = bottomBarNavigation;
    }

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // A wrong argument type throws ClassCastException here, and a null scope or entry throws
        // in the following checks. SearchScreen then gets the stored objects, the composer and 0,
        // and Unit.INSTANCE is returned.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        SearchScreenKt.SearchScreen(this.state, this.navController, this.callbacks, composer, 0);
        return Unit.INSTANCE;
    }
}
