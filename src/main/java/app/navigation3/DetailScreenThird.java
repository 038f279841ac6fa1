/*
 * Renders ThirdDetailScreen.Content as a navigation destination. The scope and back-stack entry
 * are cast and null-checked, and only the composer is passed on, with 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import detailcontent.ThirdDetailScreen;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class DetailScreenThird implements Function4 {

    /**
     * Stateless singleton, exposed through DetailScreens.thirdComposable.
     */
    public static final DetailScreenThird INSTANCE = new DetailScreenThird();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Arguments of the wrong type throw ClassCastException here; null scope or entry throws in
        // the checks on the next line, before rendering.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // ThirdDetailScreen comes from detailcontent, unlike FourthDetailScreen from detailpanel;
        // Unit.INSTANCE is the required Object result.
        ThirdDetailScreen.Content(composer, 0);
        return Unit.INSTANCE;
    }
}
