package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import app.ads.CommonUtils;
import core.Unit;
import functions.ComposableContent;
import instrumentation.ErrorReportUploader;
import androidx.compose.animation.AnimatedContentScope;

/**
 * Stateless; the single INSTANCE is shared by every entry of this destination.
 */
public final class SettingsScreenThird implements ComposableContent {

    public static final SettingsScreenThird INSTANCE = new SettingsScreenThird();

    @Override
    public final Object invoke(Object receiver, Object entryObject, Object composerObject, Object changed) {
        AnimatedContentScope scope = (AnimatedContentScope) receiver;
        NavBackStackEntry entry = (NavBackStackEntry) entryObject;
        Composer composer = (Composer) composerObject;
        // A wrong argument type throws ClassCastException at the casts, before anything is drawn.
        ErrorReportUploader.checkNavArgs((Number) changed, scope, "$this$composable", entry, "it");
        // The content always gets 0, never changed.
        CommonUtils.ScreenContent(composer, 0);
        return Unit.INSTANCE;
    }
}
