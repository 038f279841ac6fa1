/*
 * Serves two destinations from one class, chosen by kind. Each branch casts the Function4
 * arguments, null-checks the scope and entry, and renders either HomeScreen or PersonalAreaRoute.
 * Both receive the AlertView, NavController and BottomBarNavigation fixed at construction, plus
 * the composer and 0. One instance therefore always feeds the same objects to whichever screen its
 * kind selects.
 */
package app.navigation3;

import app.ui.alert.AlertView;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import app.navigation2.BottomBarNavigation;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import app.hub.HomeScreenKt;
import kotlin.jvm.internal.Intrinsics;
import profile.page.PersonalAreaScreens;
import androidx.compose.animation.AnimatedContentScope;

public final class DualScreenComposableB implements Function4 {
    /**
     * 0 selects HomeScreen; any other int, such as 1 or 7, reaches the default branch and selects
     * PersonalAreaRoute.
     */
    public final int kind;
    public final AlertView param;
    public final BottomBarNavigation destinations;
    public final NavController navController;

    /**
     * Parameter order is alertView, navController, bottomBarNavigation, kind; param and
     * destinations are the stored names of the first and third.
     */
    public DualScreenComposableB(AlertView alertView, NavController navController, BottomBarNavigation bottomBarNavigation, int i) {
        this.kind = i;
        this.param = alertView;
        this.navController = navController;
        this.destinations = bottomBarNavigation;
    }

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // The branch depends on kind alone; a wrong argument type or a null scope or entry fails
        // in either branch before any screen is called.
        switch (this.kind) {
            case 0:
                AnimatedContentScope scope = (AnimatedContentScope) receiver;
                NavBackStackEntry entry = (NavBackStackEntry) entryObject;
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
                HomeScreenKt.HomeScreen(this.param, this.navController, this.destinations, composer, 0);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope otherScope = (AnimatedContentScope) receiver;
                NavBackStackEntry otherEntry = (NavBackStackEntry) entryObject;
                Composer otherComposer = (Composer) composerObject;
                ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(otherScope, "$this$composable"); Intrinsics.checkNotNullParameter(otherEntry, "it");
                // Passes the same captured objects as HomeScreen, in the same order, so both
                // screens work against one NavController.
                PersonalAreaScreens.PersonalAreaRoute(this.param, this.navController, this.destinations, otherComposer, 0);
                return Unit.INSTANCE;
        }
    }
}
