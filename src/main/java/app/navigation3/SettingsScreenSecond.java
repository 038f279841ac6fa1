/*
 * Renders Permissions.SettingsScreen as a navigation destination, after casting the four arguments
 * and rejecting a null scope or back-stack entry.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import permissions.Permissions;
import androidx.compose.animation.AnimatedContentScope;

public final class SettingsScreenSecond implements Function4 {

    /**
     * One shared stateless instance, wrapped by SettingsScreens.secondComposable.
     */
    public static final SettingsScreenSecond INSTANCE = new SettingsScreenSecond();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Casts throw ClassCastException on wrong types; a null scope or entry throws in the
        // checks just after.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Same Permissions class as EntryScreenFirst but a different function; it gets the
        // composer and 0, then Unit.INSTANCE is returned.
        Permissions.SettingsScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
