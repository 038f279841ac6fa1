/*
 * Renders ModifierUtils.ThirdHomeScreen as a destination. invoke casts the four arguments,
 * null-checks scope and entry, then passes the composer and 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import modifiers.ModifierUtils;
import androidx.compose.animation.AnimatedContentScope;

public final class HomeScreenThird implements Function4 {

    /**
     * Shared stateless instance behind HomeScreens.thirdComposable.
     */
    public static final HomeScreenThird INSTANCE = new HomeScreenThird();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // ModifierUtils also supplies FifthDetailScreen to DetailScreenFifth; a wrong argument
        // type throws ClassCastException at these casts.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Returns Unit.INSTANCE after the screen call, Function4's required Object result.
        ModifierUtils.ThirdHomeScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
