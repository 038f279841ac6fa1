/*
 * Renders SecondHomeScreen, taken from ComposerSetter, as a destination. The Function4 arguments
 * are cast, scope and entry null-checked, and the composer passed on with 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import composing.ComposerSetter;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class HomeScreenSecond implements Function4 {

    /**
     * Stateless singleton behind HomeScreens.secondComposable.
     */
    public static final HomeScreenSecond INSTANCE = new HomeScreenSecond();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // A wrong argument type throws ClassCastException; the checks that follow throw on a null
        // scope or back-stack entry.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // The screen gets the composer and a literal 0; Unit.INSTANCE is returned because
        // Function4 returns Object.
        ComposerSetter.SecondHomeScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
