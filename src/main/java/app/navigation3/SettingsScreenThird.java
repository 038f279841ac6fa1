/*
 * Renders CommonUtils.ScreenContent as a destination. invoke casts its arguments, null-checks
 * scope and entry, and forwards the composer with 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.ads.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class SettingsScreenThird implements Function4 {

    /**
     * Stateless singleton behind SettingsScreens.thirdComposable.
     */
    public static final SettingsScreenThird INSTANCE = new SettingsScreenThird();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // A wrong argument type throws ClassCastException; a null scope or back-stack entry is
        // rejected by the following checks.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Neither scope nor entry is forwarded; the result is Unit.INSTANCE, as Function4 must
        // return an Object.
        CommonUtils.ScreenContent(composer, 0);
        return Unit.INSTANCE;
    }
}
