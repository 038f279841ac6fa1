/*
 * Renders CategoriesRoute as a destination. It forwards the AlertView, NavController and
 * BottomBarNavigation captured in the constructor on every call, after casting the four arguments
 * and rejecting a null scope or entry.
 */
package app.navigation3;

import app.ui.alert.AlertView;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import app.navigation2.BottomBarNavigation;
import app.compose.root.CategoriesScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class ScreenComposableD implements Function4 {
    public final BottomBarNavigation callbacks;
    public final NavController navController;
    public final AlertView state;

    /**
     * Parameter order is alertView, navController, bottomBarNavigation; they become state,
     * navController, callbacks and cannot be reassigned afterwards.
     */
    public ScreenComposableD(AlertView alertView, NavController navController, BottomBarNavigation bottomBarNavigation) {
        this.state = alertView;
        this.navController = navController;
        this.callbacks = bottomBarNavigation;
    }

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Wrong argument types throw ClassCastException, and a null scope or entry throws before
        // routing. CategoriesRoute receives state, navController, callbacks, the composer and 0,
        // and the method returns Unit.INSTANCE.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        CategoriesScreenKt.CategoriesRoute(this.state, this.navController, this.callbacks, composer, 0);
        return Unit.INSTANCE;
    }
}
