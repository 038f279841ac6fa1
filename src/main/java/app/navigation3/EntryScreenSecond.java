/*
 * Renders AutocompleteScreen as a navigation destination. invoke validates the scope and
 * back-stack entry, then hands only the composer and 0 to the screen.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import address.autocomplete.AutocompleteComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedContentScope;

public final class EntryScreenSecond implements Function4 {

    /**
     * One shared stateless instance, wrapped by EntryScreens.secondComposable.
     */
    public static final EntryScreenSecond INSTANCE = new EntryScreenSecond();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // The casts require an AnimatedContentScope, a NavBackStackEntry and a Composer; anything
        // else throws ClassCastException, and a null scope or entry is rejected just after.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // The result is Unit.INSTANCE, since Function4 returns Object.
        AutocompleteComposablesKt.AutocompleteScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
