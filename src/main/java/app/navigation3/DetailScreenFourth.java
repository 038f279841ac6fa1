package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import core.Unit;
import detailpanel.FourthDetailScreen;
import functions.ComposableContent;
import instrumentation.ErrorReportUploader;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Stateless, so a single shared INSTANCE is enough for every entry of this destination.
 */
public final class DetailScreenFourth implements ComposableContent {

    public static final DetailScreenFourth INSTANCE = new DetailScreenFourth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // A wrong argument type fails at these casts with ClassCastException, before anything is
        // drawn.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // Always passes 0; changed is not forwarded.
        FourthDetailScreen.Content(composer, 0);
        return Unit.INSTANCE;
    }
}
