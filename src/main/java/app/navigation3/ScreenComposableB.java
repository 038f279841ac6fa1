/*
 * Renders DallaVelScreen as a destination's content. invoke casts the four Function4 arguments,
 * rejects a null scope or entry, and returns Unit.INSTANCE once the screen call completes.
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
import app.store.screen.DallaVelScreenKt;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Holds three objects fixed at construction and passes the same ones to DallaVelScreen on
 * every invoke.
 */
public final class ScreenComposableB implements Function4 {
    /**
     * Fields are named callbacks, navController and state for the BottomBarNavigation,
     * NavController and AlertView; DallaVelScreen takes them in the order state, navController,
     * callbacks.
     */
    public final BottomBarNavigation callbacks;
    public final NavController navController;
    public final AlertView state;

    /**
     * Constructor order is alertView, navController, bottomBarNavigation, not the order in which
     * the fields are declared.
     */
    public ScreenComposableB(AlertView alertView, NavController navController, BottomBarNavigation bottomBarNavigation) {
        this.state = alertView;
        this.navController = navController;
        this.callbacks = bottomBarNavigation;
    }

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Casts throw ClassCastException on a wrong type, and the checks that follow throw on a
        // null scope or entry, so DallaVelScreen never runs with bad arguments. The scope and
        // entry are not forwarded.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        DallaVelScreenKt.DallaVelScreen(this.state, this.navController, this.callbacks, composer, 0);
        return Unit.INSTANCE;
    }
}
