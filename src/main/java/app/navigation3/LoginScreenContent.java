/*
 * Renders CommonUtils.EmptyContent as a destination. The Function4 arguments are cast, scope and
 * entry null-checked, and the composer passed on with 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.ads.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class LoginScreenContent implements Function4 {

    /**
     * Stateless singleton, wrapped by LoginScreens.contentComposable.
     */
    public static final LoginScreenContent INSTANCE = new LoginScreenContent();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Wrong argument types throw ClassCastException; a null scope or entry is rejected on the
        // next line.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Neither scope nor entry reaches the content; Unit.INSTANCE is the Object result
        // Function4 requires.
        CommonUtils.EmptyContent(composer, 0);
        return Unit.INSTANCE;
    }
}
