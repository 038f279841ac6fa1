package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import core.Unit;
import functions.ComposableContent;
import instrumentation.ErrorReportUploader;
import androidx.compose.animation.AnimatedContentScope;
import viewmodels.AppUtils;

/**
 * Carries no state; a single shared INSTANCE serves every entry of this destination.
 */
public final class DetailScreenSecond implements ComposableContent {

    public static final DetailScreenSecond INSTANCE = new DetailScreenSecond();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // The casts reject a wrong argument type with ClassCastException before any content is
        // drawn.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // The content always receives 0, never changed.
        AppUtils.SecondViewModelContent(composer, 0);
        return Unit.INSTANCE;
    }
}
