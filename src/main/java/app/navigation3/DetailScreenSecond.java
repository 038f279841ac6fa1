/*
 * Renders SecondViewModelContent as a destination's content, taking the standard four Function4
 * arguments, validating scope and entry, and forwarding just the composer and 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;
import viewmodels.AppUtils;

public final class DetailScreenSecond implements Function4 {

    /**
     * Shared stateless instance, wrapped by DetailScreens.secondComposable.
     */
    public static final DetailScreenSecond INSTANCE = new DetailScreenSecond();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // AppUtils here is the one in viewmodels, not the utils.AppUtils used by
        // SettingsScreenFirst; the two share only a simple name.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        // A wrong argument type throws ClassCastException at these casts; a null scope or entry
        // makes the following checks throw before rendering.
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // The screen receives the composer and 0; Unit.INSTANCE satisfies Function4's Object
        // return.
        AppUtils.SecondViewModelContent(composer, 0);
        return Unit.INSTANCE;
    }
}
