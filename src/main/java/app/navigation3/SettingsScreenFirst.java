/*
 * Renders utils.AppUtils.composeViewModel as a destination. The Function4 arguments are cast,
 * scope and entry null-checked, and the composer passed on with 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;
import utils.AppUtils;

public final class SettingsScreenFirst implements Function4 {

    /**
     * Stateless singleton, wrapped by SettingsScreens.firstComposable.
     */
    public static final SettingsScreenFirst INSTANCE = new SettingsScreenFirst();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // This AppUtils is the utils one, distinct from viewmodels.AppUtils in DetailScreenSecond;
        // wrong argument types throw ClassCastException here.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Only the composer reaches the call; Unit.INSTANCE is returned for Function4's Object
        // result.
        AppUtils.composeViewModel(composer, 0);
        return Unit.INSTANCE;
    }
}
