/*
 * Renders CommonUtils.FeatureContent as a destination. invoke casts its arguments, null-checks
 * scope and entry, and passes the composer and 0 on.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.ads.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class HomeScreenFourth implements Function4 {

    /**
     * One stateless instance, shared via HomeScreens.fourthComposable.
     */
    public static final HomeScreenFourth INSTANCE = new HomeScreenFourth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Wrong argument types fail with ClassCastException; a null scope or entry is rejected on
        // the following line.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Neither scope nor entry is forwarded; the call returns Unit.INSTANCE for Function4's
        // Object result.
        CommonUtils.FeatureContent(composer, 0);
        return Unit.INSTANCE;
    }
}
