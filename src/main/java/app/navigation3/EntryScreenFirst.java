/*
 * Renders Permissions.EntryScreen as a destination. The scope and back-stack entry are cast and
 * null-checked, then the composer is passed on with 0.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import permissions.Permissions;
import androidx.compose.animation.AnimatedContentScope;

public final class EntryScreenFirst implements Function4 {

    /**
     * Stateless singleton wrapped by EntryScreens.firstComposable.
     */
    public static final EntryScreenFirst INSTANCE = new EntryScreenFirst();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        // Wrong argument types throw ClassCastException here; a null scope or entry throws in the
        // checks that follow.
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue(); Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it");
        // Permissions also supplies SettingsScreen, used by SettingsScreenSecond; this one calls
        // EntryScreen and returns Unit.INSTANCE as Function4's Object result.
        Permissions.EntryScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
