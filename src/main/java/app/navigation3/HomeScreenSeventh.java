/*
 * Renders Preconditions.SeventhHomeScreen as a navigation destination, after casting the Function4
 * arguments and rejecting a null scope or entry.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import preconditions.Preconditions;
import androidx.compose.animation.AnimatedContentScope;

public final class HomeScreenSeventh implements Function4 {

    /**
     * One shared stateless instance, wrapped by HomeScreens.seventhComposable.
     */
    public static final HomeScreenSeventh INSTANCE = new HomeScreenSeventh();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Casts fail with ClassCastException on wrong types; the null checks on the next line run
        // before any rendering.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Only the composer and 0 are passed; Unit.INSTANCE is returned as the required Object.
        Preconditions.SeventhHomeScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
