/*
 * Renders RegistrationRoute as a destination's content. The four Function4 arguments are cast and
 * the scope and entry null-checked before the composer alone is handed on.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import app.ui.screens.RegistrationScreenKt;
import androidx.compose.animation.AnimatedContentScope;

public final class DetailScreenFirst implements Function4 {

    /**
     * Stateless singleton; DetailScreens.firstComposable wraps exactly this object.
     */
    public static final DetailScreenFirst INSTANCE = new DetailScreenFirst();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // A mismatched argument type fails here with ClassCastException, before any rendering
        // starts; a null scope or entry is rejected by the checks that follow.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        RegistrationScreenKt.RegistrationRoute(composer, 0);
        return Unit.INSTANCE;
    }
}
