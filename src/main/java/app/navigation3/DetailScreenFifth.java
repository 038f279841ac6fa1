/*
 * Renders the FifthDetailScreen content as a navigation destination. invoke takes the animation
 * scope, back-stack entry, composer and change value, checks the first two, and renders using only
 * the composer.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import modifiers.ModifierUtils;
import androidx.compose.animation.AnimatedContentScope;

public final class DetailScreenFifth implements Function4 {

    /**
     * Single shared instance, wrapped by DetailScreens.fifthComposable; the class has no state, so
     * one object serves every call.
     */
    public static final DetailScreenFifth INSTANCE = new DetailScreenFifth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Each cast throws ClassCastException on an argument of the wrong type, and the checks
        // below throw if the scope or entry is null.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // The screen gets the composer and a literal 0 rather than the incoming change value;
        // Unit.INSTANCE is returned because Function4 must return an Object.
        ModifierUtils.FifthDetailScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
