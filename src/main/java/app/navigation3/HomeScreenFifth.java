/*
 * Renders FifthHomeScreen.Content as a destination. The scope and back-stack entry are cast and
 * null-checked, and the composer goes on with 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import homecontent.FifthHomeScreen;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class HomeScreenFifth implements Function4 {

    /**
     * Shared stateless instance behind HomeScreens.fifthComposable.
     */
    public static final HomeScreenFifth INSTANCE = new HomeScreenFifth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // A mismatched argument type throws ClassCastException here; a null scope or entry throws
        // at the next line's checks.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Only the composer reaches the screen; Unit.INSTANCE is the Object result Function4
        // requires.
        FifthHomeScreen.Content(composer, 0);
        return Unit.INSTANCE;
    }
}
