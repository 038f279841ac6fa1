/*
 * Renders ClickableKt.SixthHomeScreen as a destination. The scope and back-stack entry are cast
 * and null-checked, and the composer is handed on with 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import permissions.ClickableKt;
import androidx.compose.animation.AnimatedContentScope;

public final class HomeScreenSixth implements Function4 {

    /**
     * Stateless singleton, wrapped by HomeScreens.sixthComposable.
     */
    public static final HomeScreenSixth INSTANCE = new HomeScreenSixth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Wrong argument types throw ClassCastException; a null scope or entry throws in the
        // checks just after.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Scope and entry are not passed on; the method returns Unit.INSTANCE, as Function4 needs
        // an Object.
        ClickableKt.SixthHomeScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
