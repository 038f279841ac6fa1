package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import core.Unit;
import functions.ComposableContent;
import instrumentation.ErrorReportUploader;
import permissions.ClickableKt;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Stateless; the single INSTANCE is reused for every entry of this destination.
 */
public final class HomeScreenSixth implements ComposableContent {

    public static final HomeScreenSixth INSTANCE = new HomeScreenSixth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // A wrong argument type throws ClassCastException at these casts, before the screen is
        // drawn.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // The screen always gets 0, whatever changed holds.
        ClickableKt.SixthHomeScreen(composer, 0);
        return Unit.INSTANCE;
    }
}
