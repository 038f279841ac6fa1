/*
 * Renders FourthDetailScreen.Content as a destination. invoke casts and null-checks its scope and
 * back-stack entry, then passes the composer and 0 to the screen.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import detailpanel.FourthDetailScreen;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class DetailScreenFourth implements Function4 {

    /**
     * One stateless instance, shared through DetailScreens.fourthComposable.
     */
    public static final DetailScreenFourth INSTANCE = new DetailScreenFourth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // The casts fix the expected argument types; a wrong type throws ClassCastException, and a
        // null scope or entry makes the following checks throw.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Neither the scope nor the entry is passed on, so this screen cannot read route arguments
        // from the entry; it returns Unit.INSTANCE.
        FourthDetailScreen.Content(composer, 0);
        return Unit.INSTANCE;
    }
}
