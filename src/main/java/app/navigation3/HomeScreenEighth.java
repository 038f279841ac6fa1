/*
 * Renders the destination by calling b2_2.f with the composer and 0, after casting the Function4
 * arguments and rejecting a null scope or back-stack entry.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import com.google.android.gms.internal.measurement.b2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class HomeScreenEighth implements Function4 {

    /**
     * Stateless singleton, wrapped by HomeScreens.eighthComposable.
     */
    public static final HomeScreenEighth INSTANCE = new HomeScreenEighth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Arguments of the wrong type throw ClassCastException; a null scope or entry throws in
        // the checks that follow.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Unlike the other HomeScreen classes, the content comes from b2_2 rather than a named
        // screen function; Unit.INSTANCE is returned.
        b2_2.f(composer, 0);
        return Unit.INSTANCE;
    }
}
