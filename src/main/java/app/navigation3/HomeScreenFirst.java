/*
 * Renders CommonUtils.ProductListScreen as a destination, after casting the four Function4
 * arguments and rejecting a null scope or back-stack entry.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.ads.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class HomeScreenFirst implements Function4 {

    /**
     * Stateless singleton, wrapped by HomeScreens.firstComposable.
     */
    public static final HomeScreenFirst INSTANCE = new HomeScreenFirst();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Casts throw ClassCastException on wrong types; the checks after them throw on a null
        // scope or entry.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // CommonUtils also backs HomeScreenFourth, LoginScreenContent and SettingsScreenThird with
        // different functions; this one calls ProductListScreen with the composer and 0, then
        // returns Unit.INSTANCE.
        CommonUtils.ProductListScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
