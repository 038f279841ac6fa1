package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import core.Unit;
import functions.ComposableContent;
import instrumentation.ErrorReportUploader;
import app.ui.screens.RegistrationScreenKt;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Stateless, so every entry that shows the registration route shares the one INSTANCE.
 */
public final class DetailScreenFirst implements ComposableContent {

    public static final DetailScreenFirst INSTANCE = new DetailScreenFirst();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // A wrong argument type throws ClassCastException here, before the registration route is
        // drawn.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // Always passes 0; changed is not forwarded.
        RegistrationScreenKt.RegistrationRoute(composer, 0);
        return Unit.INSTANCE;
    }
}
