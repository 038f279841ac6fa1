package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.ads.CommonUtils;
import core.Unit;
import functions.ComposableContent;
import instrumentation.ErrorReportUploader;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Stateless, so a single shared INSTANCE is enough for every entry of this destination.
 */
public final class HomeScreenFourth implements ComposableContent {

    public static final HomeScreenFourth INSTANCE = new HomeScreenFourth();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // Each cast throws ClassCastException on a wrong argument type, before any content is
        // drawn.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // Passes 0 every time; changed is not forwarded.
        CommonUtils.FeatureContent(composer, 0);
        return Unit.INSTANCE;
    }
}
